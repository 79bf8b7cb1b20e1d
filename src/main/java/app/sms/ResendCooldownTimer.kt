/*
 * Runs a fixed 30-second cooldown, ticking once per second. Each tick builds a status line from
 * two string parts around a bold mm:ss time and a bold ellipsis. It writes that line to
 * statusTitle when statusContainer is visible and to verifyStatusTitle otherwise. On finish it
 * fades out that same container, or statusBackground, over 500 ms.
 */
package app.sms

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import io.p100.app.R
import java.util.concurrent.TimeUnit

internal class ResendCooldownTimer(
  private val fragment: SmsVerificationFragment,
) : CountDownTimer(
  30000L,
  1000L,
) {
  override
  fun onTick(millisUntilFinished: Long) {
    val fr = fragment

    val builder = SpannableStringBuilder(
      fr.getString(
        R.string
          .gallaza_sms_verification_verify_sms_code_retry_status_title_part_1,
      ),
    ).append(" ")
    // Remaining time as mm:ss in bold.
    builder.setSpan(
      StyleSpan(Typeface.BOLD),
      builder.length,
      builder.append(
        String.format(
          "%02d:%02d",
          TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, // Minutes
          TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60, // Seconds
        ),
      ).length,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )

    // The start is read before the append in the end argument runs, so the span covers just the
    // ellipsis; 25,400 ms left shows as 00:25.
    builder.setSpan(
      StyleSpan(Typeface.BOLD),
      builder.length,
      builder.append("... ").length,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )

    builder.append(
      fr.getString(
        R.string
          .gallaza_sms_verification_verify_sms_code_retry_status_title_part_2,
      ),
    )

    if (fr.statusContainer?.visibility == View.VISIBLE) {
      fr.statusTitle?.text = builder
    } else {
      fr.verifyStatusTitle?.text = builder
    }
  }

  override
  fun onFinish() {
    val fr = fragment
    val statusContainer = fr.statusContainer

    // Alpha is put back to 1 after hiding, so the view is fully opaque the next time it is made
    // visible.
    if ((statusContainer?.visibility != View.VISIBLE)) {
      fr.statusBackground?.animate()?.alpha(0f)
        ?.setDuration(500)
        ?.withEndAction { fr.statusBackground?.visibility = View.GONE; fr.statusBackground?.alpha = 1f }
        ?.start()
    } else {
      statusContainer.animate()?.alpha(0f)?.setDuration(500)
        ?.withEndAction { statusContainer.visibility = View.GONE; statusContainer.alpha = 1f }?.start()
    }
  }

  companion object {
    @JvmField
    val DEFAULT_FLAG = 0
  }
}
