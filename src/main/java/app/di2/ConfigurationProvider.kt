/*
 * Builds a PrivacyPolicyApiImpl on each invoke from the container's API service, metrics store and
 * logging handler.
 */
package app.di2

import app.privacypolicy.PrivacyPolicyApiImpl

class ConfigurationProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        PrivacyPolicyApiImpl(
            owner.apiServiceProvider.apiService,
            owner.metricsStore,
            owner.loggingHandler,
        )
}
