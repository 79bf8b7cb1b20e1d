/*
 * Assembles an SdkInfoSetter from the container's disposables, SDK version reporter, flow
 * controller, coroutine provider, logger and API service.
 */
package app.di2

import app.functional.SdkInfoSetter

internal class DocumentUploadProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    /**
     * The flow controller is asserted with !!, so invoke throws NullPointerException until one is
     * set.
     */
    override fun invoke(): Any =
        SdkInfoSetter(
            owner.compositeDisposable,
            owner.sdkVersionReporter,
            owner.viewState.flowController!!,
            owner.coroutineProvider,
            owner.loggingHandler,
            owner.apiServiceProvider.apiService,
        )
}
