/*
 * Wraps the container's core store in a new SessionDataHolder on each invoke.
 */
package app.di2

import app.documentdata.SessionDataHolder

internal class StatusProvider2(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any = SessionDataHolder(owner.coreStore)
}
