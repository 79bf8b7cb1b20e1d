/*
 * Builds a BankCountryApiImpl from the container's API service, metrics store and logging handler,
 * one new instance per invoke.
 */
package app.di2

import app.bankverification.BankCountryApiImpl

internal class TrackingProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        BankCountryApiImpl(
            owner.apiServiceProvider.apiService,
            owner.metricsStore,
            owner.loggingHandler,
        )
}
