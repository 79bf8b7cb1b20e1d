/*
 * Counts down the life of an emailed verification code, one tick per second. Each tick rewrites
 * the owner fragment's expiration description as one styled line: the expiration title, the
 * remaining time in bold, bold dots, then the resend title in bold and a set color. When the count
 * reaches zero, it logs a timeout event and asks the fragment to reset its email input. The owner
 * must stay attached while the timer ticks, since each tick calls requireContext and getString on
 * it.
 */
package emailverification

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R
import java.util.concurrent.TimeUnit

class EmailCodeExpiryTimer(
    millisInFuture: Long,
    val owner: EmailVerificationFragment,
) : CountDownTimer(
    millisInFuture,
    1000L,
) {
    override fun onFinish() {
        owner.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.EMAILVERIFICATION.tag, "codeEnterTimeOut")

        owner.resetEmailInput()
    }

    override fun onTick(millisUntilFinished: Long) {
        val title =
            SpannableStringBuilder(owner.getString(R.string.gallaza_email_verification_code_expiration_title)).append(
                " ",
            )
        // Each start offset is taken before its append, so every span covers only the text added
        // after it.
        val timeStart = title.length
        // Minutes and seconds are each taken modulo 60, so 125000 ms shows as 02:05.
        title.append(
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60,
            ),
        )
        title.setSpan(
            StyleSpan(Typeface.BOLD),
            timeStart,
            title.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        val dotsStart = title.length
        title.append("... ")
        title.setSpan(StyleSpan(Typeface.BOLD), dotsStart, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        val styleError =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    owner.requireContext(),
                    R.color.gallazaEmailSMSVerificationViewResendCodeTitleTextColor,
                ),
            )
        val startIndex = title.length

        title.append(owner.getString(R.string.gallaza_email_verification_resend_code_title))
        title.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            title.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        title.setSpan(styleError, startIndex, title.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        owner.expirationDescription?.text = title
    }
}
