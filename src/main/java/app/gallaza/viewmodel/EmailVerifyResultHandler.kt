/*
 * Logs the end of the email verification request and passes the received status on to the observer
 * unchanged.
 */
package app.gallaza.viewmodel

import app.verification.VerificationStatus
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import emailverification.VerificationResultObserver

class EmailVerifyResultHandler(
    private val viewModel: GallazaFlowViewModel,
    private val callback: VerificationResultObserver,
) : Function1<VerificationStatus, Unit> {
    override fun invoke(verificationStatus: VerificationStatus) {
        // The scan reference is read through safe calls, so a missing controller or partner info
        // puts the text null into the logged path instead of throwing.
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - /identification/clients/${viewModel.identificationUserDetailsService?.partnerInfo?.scanRef}/email-verification/verify"
        )
        callback(verificationStatus)
    }
}
