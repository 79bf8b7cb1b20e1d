/*
 * Fetches the liveness licence and shares it. requestLicense returns a Single that retries through
 * retryWhenError and maps the DTO with LivenessLicenseMapper. On success, LicenseResponseHandler
 * logs the result and pushes the licence into subject. Other code can then read the latest licence
 * from subject without repeating the request.
 */
package app.liveness2

import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import identification.flow.IdentificationController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import livenessmodels.LivenessLicense

internal class LivenessLicenseRequester(
    val rxJavaUtils: CoroutineProvider,
    val handleErrorUseCase: IdentificationController,
    val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIService,
    val libraryLifecycleCompositeDisposable: CompositeDisposable
) {
    /**
     * As a BehaviorSubject it keeps the latest licence, so subscribers that arrive after the
     * response still receive it.
     */
    val subject = BehaviorSubject.create<LivenessLicense>()

    /** Asks the backend for the liveness SDK's license (liveliness/license/mobile); the result is also published on subject. */
    fun requestLicense(): io.reactivex.rxjava3.core.Single<LivenessLicense> {
        internalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/license/mobile")
        // Nothing here subscribes. The doOnSuccess push runs only when a caller subscribes, and
        // again for each subscription, while the start log above is written on every
        // requestLicense call.
        return apiService.getLivelinessLicense()
            .retryWhenError(5, 5L, false)
            .map(LivenessLicenseMapper)
            .doOnSuccess(LicenseResponseHandler(this))
    }
}
