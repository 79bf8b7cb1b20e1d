package app.di2

import miralia.login.MiraliaLoginRepository

class NetworkLoggingProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    /**
     * Needs only the logging handler and the API service from owner.
     */
    override fun invoke(): Any =
        MiraliaLoginRepository(
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
        )
}
