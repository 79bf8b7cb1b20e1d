/*
 * Handles a successful error-report response: it logs that the report request finished, then
 * fetches the redirect URL with the given token.
 */
package identification.flow

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import okhttp3.ResponseBody

internal class RedirectAfterErrorHandler(
    private val controller: IdentificationController,
    private val tokenHolder: String
) : Function1<ResponseBody, Unit> {

    override fun invoke(response: ResponseBody) {
        controller.gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/error")
        controller.fetchRedirectUrl(tokenHolder)
    }
}
