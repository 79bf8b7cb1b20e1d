package identification.flow

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import okhttp3.ResponseBody as e0_2

internal class RedirectAfterErrorHandler(
    private val controller: IdentificationController,
    private val tokenHolder: String
) : Function1<e0_2, Unit> {

    /**
     * Runs when the error report succeeds; the response body is not read before redirecting.
     */
    override fun invoke(response: e0_2) {
        controller.gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - identification/error")
        controller.fetchRedirectUrl(tokenHolder)
    }
}
