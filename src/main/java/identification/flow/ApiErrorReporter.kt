/*
 * Sends an identification error report: it logs the request start, makes sure a shared SdkInfo
 * instance exists, and posts that instance's values with the settings' auth token through
 * APIService, returning the response as a Single.
 */
package identification.flow

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.errorhandling.domain.models.CancelIdentificationReportModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import info.SdkInfo
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody

/** Reports identification failures to the backend. */
internal class ApiErrorReporter(
    private val settings: GallazaSettingsV2,
    private val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiService: APIService
) : ErrorReporter {

    override fun reportError(): Single<ResponseBody> {
        // This is logged when reportError is called, before anyone subscribes to the returned
        // Single.
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/error")
        val authToken = settings.authToken

        // The metadata store is created lazily on first use.
        if (SdkInfo.instance == null) {
            SdkInfo.instance = SdkInfo()
        }
        val metadataStore = SdkInfo.instance!!

        // The report carries only the auth token and the SdkInfo values, not the error itself.
        val model = CancelIdentificationReportModel(authToken, metadataStore.values)
        return apiService.reportError(model)
    }
}
