/*
 * Wraps the container's flow controller in a DocumentSessionHolder; invoke throws
 * NullPointerException when that controller is null.
 */
package app.di2

import confirmation.DocumentSessionHolder

internal class DocumentRepositoryProvider2(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any = DocumentSessionHolder(owner.viewState.flowController!!)
}
