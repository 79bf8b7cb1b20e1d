/*
 * Resends the SMS code request with the value saved at the first send and routes the reply to
 * ResendResultLambda. It logs the tap when logging is available and locks the resend and
 * expiration links against repeat taps.
 */
package app.sms

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.smsverification.domain.models.SendSMSCodeBody

class ResendCodeClickListener(private val fragment: SmsVerificationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val c: SmsVerificationFragment = this.fragment
        val loggingUseCase = c.loggingUseCase
        if (loggingUseCase != null) {
            loggingUseCase.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "resendCodePressed")
        }
        c.expirationDescription?.isClickable = false
        c.expirationDescription?.isFocusable = false
        c.didNotGetCodeDescription?.isClickable = false
        c.didNotGetCodeDescription?.isFocusable = false
        // savedCode is set by the first send in VerifyOrSendCodeLambda, so each resend repeats
        // that exact value.
        val body = SendSMSCodeBody(c.savedCode)
        c.gallazaMainViewModel.sendSmsCode(body, ResendResultLambda(c))

    }
}
