/*
 * Builds a VerifySmsCodeService from the container's metrics store, flow controller, logging
 * handler and API service, passing the flow controller through without a null check.
 */
package app.di2

import smsverification.VerifySmsCodeService

internal class DeviceInfoProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    override fun invoke(): Any =
        VerifySmsCodeService(
            owner.metricsStore,
            owner.viewState.flowController,
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
        )
}
