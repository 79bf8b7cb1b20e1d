/*
 * Logs that a status request finished for the given scan reference, using the presenter's optional
 * logging use case. A null response, or a presenter without a logger, logs nothing.
 */
package app.digitid.session

import app.digitid.model.DigitIdStatusResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

internal class FinishedGetLogger(private val presenter: DigitIdVerificationPresenter, private val scanRef: String) :
    (DigitIdStatusResponse?) -> Unit {
    override fun invoke(statusResponse: DigitIdStatusResponse?) {
        if (statusResponse != null) {
            presenter.loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                "finishedGet - /identification/identifications/${scanRef}/digital-id/status"
            )
        }
    }
}
