/*
 * Builds a VerifyEmailCodeApiImpl from the container's metrics store, flow controller, logging
 * handler and API service, passing the flow controller through without a null check.
 */
package app.di2

import app.emailverification.VerifyEmailCodeApiImpl

internal class LoggingServiceProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        VerifyEmailCodeApiImpl(
            owner.metricsStore,
            owner.viewState.flowController,
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
        )
}
