/*
 * Handles a resend-code tap. It logs the tap and makes the expiration and did-not-get-code texts
 * unclickable and unfocusable. It then asks the view model to send a new code, and
 * SendEmailCodeResultHandler handles the reply.
 */
package emailverification

import android.view.View
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.features.emailverification.domain.models.SendEmailCodeBody

internal class ResendCodeClickListener(private val fragment: EmailVerificationFragment): View.OnClickListener {
    override fun onClick(v: View?) =
        with(fragment){
            loggingUseCase?.logEvent(GallazaLoggingTypeEnum.EMAILVERIFICATION.tag, "resendCodePressed")

            expirationDescription?.isClickable = false
            expirationDescription?.isFocusable = false

            didNotGetCodeText?.isClickable = false
            didNotGetCodeText?.isFocusable = false

            // Uses fragment.email, which VerifyOrSendCodeClickHandler stores when the first code
            // is sent.
            val sendEmailCodeBody = SendEmailCodeBody(email)

            gallazaMainViewModel.sendEmailCode(sendEmailCodeBody, SendEmailCodeResultHandler(fragment))
        }
}
