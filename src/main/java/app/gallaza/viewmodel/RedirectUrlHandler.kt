/*
 * Handles the redirect-URL response. It logs completion, stores the URL in
 * ResultConstants.lastValue and passes the response to the auto-identification status updater. It
 * then hands the authentication result given at construction to the callback.
 */
package app.gallaza.viewmodel

import app.rx.wrappers.AutoIdentificationStatusUpdater
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import identification.results.ResultConstants

class RedirectUrlHandler(private val viewModel: GallazaFlowViewModel, private val callback: (AuthenticationResultResponseInternal) -> Unit, private val response: AuthenticationResultResponseInternal) : Function1<URLResponse, Unit> {
    override fun invoke(it: URLResponse) {
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/get/redirect-url"
        )
        // Stored before the callback runs, so code reached from the callback can read the new URL.
        ResultConstants.lastValue = it.redirectUrl
        viewModel.diProvider.autoIdentificationStatusUpdater.updateStatus(it)
        callback(response)
    }
}
