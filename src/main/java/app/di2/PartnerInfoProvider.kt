/*
 * Creates a new DefaultCoroutineProvider each time invoke is called.
 */
package app.di2

import app.session.DefaultCoroutineProvider

internal class PartnerInfoProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any {
        owner.viewState

        return DefaultCoroutineProvider()
    }
}
