/*
 * Handles a successful cancel response: it logs that the cancel request finished, then has the
 * controller fetch the redirect URL.
 */
package identification.flow

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import okhttp3.ResponseBody

internal class CancelFinishedHandler(
    private val controller: IdentificationController,
    private val sessionToken: String
) : Function1<ResponseBody, Unit> {

    override fun invoke(response: ResponseBody) {
        controller.gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/cancel")
        // The token given here is later stored in storeGallazaError.
        controller.fetchRedirectUrl(sessionToken)
    }
}
