/*
 * Handles a fetched URLResponse by logging two network-request finish events, then passing the
 * response to resultsRedirectionHandler, and finally asking callbacksHandlingUseCase to send the
 * result and finish.
 */
package app.functional

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse

internal class RedirectResponseHandler(val dependencies: IdentificationRedirectDependencies) :
    (URLResponse) -> Unit {
    override fun invoke(response: URLResponse) {
        dependencies.loggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/cancel"
        )
        dependencies.loggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - identification/get/redirect-url"
        )
        // Both log lines run before any state changes, so they are written even if updateStatus
        // throws, in which case sendResultAndFinish is skipped.
        dependencies.resultsRedirectionHandler.updateStatus(response)
        dependencies.callbacksHandlingUseCase.sendResultAndFinish()
    }
}
