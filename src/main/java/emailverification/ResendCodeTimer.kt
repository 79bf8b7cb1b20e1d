/*
 * Runs a fixed 30-second cooldown with one tick per second, while a status line shows how long
 * until a code can be requested again. Each tick builds the first retry title, the remaining time
 * and dots in bold, then the second retry title. It writes the result to the email status title
 * while the email status container is visible, and otherwise to the code status title. On finish
 * it fades out the same container the ticks chose.
 */
package emailverification

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import io.p100.app.R
import java.util.concurrent.TimeUnit

class ResendCodeTimer(
    val owner: EmailVerificationFragment,
) : CountDownTimer(
    30000L,
    1000L,
) {
    companion object {
        const val defaultValue = 0
    }

    override fun onFinish() {
        val emailContainer = owner.emailStatusContainer
        val smsContainer = owner.codeStatusBackground
        // This visibility check matches the one in onTick, so the container that fades is the one
        // whose title was counting down.
        if (emailContainer != null && emailContainer.visibility == View.VISIBLE) {
            // After the 500 ms fade the view is removed from layout and its alpha is restored to
            // 1, so showing it again later makes it opaque rather than invisible.
            emailContainer
                .animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction { emailContainer.visibility = View.GONE; emailContainer.alpha = 1f }
                .start()
        } else {
            // The null-safe calls make the fade do nothing when the code status background is
            // absent.
            smsContainer
                ?.animate()
                ?.alpha(0f)
                ?.setDuration(500)
                ?.withEndAction { smsContainer.visibility = View.GONE; smsContainer.alpha = 1f }
                ?.start()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        val text =
            SpannableStringBuilder(
                owner.getString(
                    R.string.gallaza_email_verification_verify_email_code_retry_status_title_part_1,
                ),
            ).append(" ")
        // Bold covers only the formatted time and the dots; both retry titles stay in the regular
        // style.
        val timeStart = text.length
        text.append(
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60,
            ),
        )
        text.setSpan(
            StyleSpan(Typeface.BOLD),
            timeStart,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        val dotsStart = text.length
        text.append("... ")
        text.setSpan(StyleSpan(Typeface.BOLD), dotsStart, text.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.append(
            owner.getString(
                R.string.gallaza_email_verification_verify_email_code_retry_status_title_part_2,
            ),
        )
        val emailContainer = owner.emailStatusContainer
        if (emailContainer != null && emailContainer.visibility == View.VISIBLE) {
            owner.emailStatusTitle?.text = text
        } else {
            owner.codeStatusTitle?.text = text
        }
    }
}
