/*
 * Builds a new ServiceContainer for the container's application on each invoke.
 */
package app.di2

import app.di.ServiceContainer

class ResourceProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any = ServiceContainer(owner.application)
}
