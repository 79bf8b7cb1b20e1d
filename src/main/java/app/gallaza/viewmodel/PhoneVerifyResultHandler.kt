/*
 * Logs the end of the phone verification request and hands the received state to the callback
 * unchanged.
 */
package app.gallaza.viewmodel

import app.sms.VerificationResultHandler
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import identity.phone.PhoneVerificationState

class PhoneVerifyResultHandler(
    private val viewModel: GallazaFlowViewModel,
    private val callback: VerificationResultHandler,
) : Function1<PhoneVerificationState, Unit> {
    override fun invoke(state: PhoneVerificationState) {
        // With no controller or partner info, the safe calls put the text null where the scan
        // reference belongs in the logged path.
        viewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - /identification/clients/${viewModel.identificationUserDetailsService?.partnerInfo?.scanRef}/phone-verification/verify"
        )
        callback(state)
    }
}
