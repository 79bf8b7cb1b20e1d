package app.di2

import miralia.login.MiraliaLoginRepository

class NetworkLoggingProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    /**
     * Reads the API, schedulers, stores and the flow's navigation events from owner.
     */
    override fun invoke(): Any =
        MiraliaLoginRepository(
            owner.apiServiceProvider.apiService,
            owner.coroutineProvider,
            owner.compositeDisposable,
            owner.sessionStore,
            owner.coreStore,
            owner.loggingHandler,
            owner.metricsStore,
            owner.navigation,
            owner.networkStore,
        )
}
