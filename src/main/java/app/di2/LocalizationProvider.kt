/*
 * Builds a ManualResultsPresenter from the network client in the container's config store, plus
 * its API service, logging handler and coroutine provider.
 */
package app.di2

import app.rx.wrappers.ManualResultsPresenter

class LocalizationProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        ManualResultsPresenter(
            owner.configStore.networkClient,
            owner.apiServiceProvider.apiService,
            owner.loggingHandler,
            owner.coroutineProvider,
        )
}
