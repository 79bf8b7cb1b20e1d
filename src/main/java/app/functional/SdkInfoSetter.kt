/*
 * Reports the device platform and then the SDK versions as one Rx chain. setDeviceTypeForAPI runs
 * first on the io scheduler, and reportSdkVersion starts through flatMap only after that call
 * emits. Log events mark the start and end of each call, and a single error handler logs a failure
 * from either step. The subscription goes into the shared compositeDisposable, so whoever owns
 * that container decides when the work is cancelled.
 */
package app.functional

import app.flow2.FlowController
import app.network.SdkVersionReporter
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.domain.utils.toGallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.SetDeviceTypeForAPI
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import okhttp3.ResponseBody

class SdkInfoSetter(
    val compositeDisposable: CompositeDisposable,
    val setSdkVersionUseCase: SdkVersionReporter,
    val identificationData: FlowController,
    val rxJavaUtils: CoroutineProvider,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIService
) : SetSdkInfoUseCase {

    override fun execute() {
        // The request carries the auth token from identificationData.settings and the name of the
        // device-type enum value.
        val sdkVersionRequest = SetDeviceTypeForAPI(
            identificationData.settings.authToken, DeviceType.toGallazaDeviceTypeEnum().name
        )

        loggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - set/platform")

        // If this call still fails after retryWhenError, the flatMap below never runs and the
        // error lambda receives the failure.
        val initialSetDeviceTypeForApi =
            apiService.setDeviceTypeForAPI(sdkVersionRequest)
                .subscribeOn(rxJavaUtils.io)
                .retryWhenError(5, 5L, false)

        // Once the platform is set, continue with reporting the SDK versions
        val setSdkInfoRequest =
            initialSetDeviceTypeForApi.flatMap { _: SetDeviceTypeForAPI ->

                loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - set/platform"
                )

                // The emitted SetDeviceTypeForAPI value is discarded; the SDK-version call depends
                // only on the platform step having succeeded.
                setSdkVersionUseCase.reportSdkVersion()
                    .subscribeOn(rxJavaUtils.io)
                    .retryWhenError(5, 5L, false)
            }

        val subscriber = fn.c_2(
            { _: ResponseBody ->

                loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - set-sdk-versions"
                )
            },

            { error: Throwable ->
                loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.ERROREVENT.tag,
                    (""
                            + "errorMessage:" + error.message
                            + ", errorStackTrace:" + error.stackTraceToString()
                            + ", errorToString: " + error),
                    error
                )
            }
        )

        // No observeOn is applied anywhere in this chain, so neither log callback is switched to
        // the main thread here.
        setSdkInfoRequest.subscribe(subscriber)
        // Adding it to compositeDisposable lets clearing or disposing that container cancel the
        // chain while either request is still in flight.
        compositeDisposable.add(subscriber)
    }
}
