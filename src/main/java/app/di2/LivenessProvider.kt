/*
 * Wraps the container's identifier store in a new ErrorStoreHolder on each invoke.
 */
package app.di2

import identification.flow.ErrorStoreHolder

class LivenessProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any = ErrorStoreHolder(owner.identifierStore)
}
