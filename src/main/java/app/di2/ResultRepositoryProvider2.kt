/*
 * Builds a DigitIdSessionRepository from the container's metrics store, flow controller, logging
 * handler and API service; the flow controller goes in unchecked, so it may be null.
 */
package app.di2

import app.digitid.session.DigitIdSessionRepository

internal class ResultRepositoryProvider2(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        DigitIdSessionRepository(
            owner.metricsStore,
            owner.viewState.flowController,
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
        )
}
