/*
 * Counts down the time an SMS code stays valid, once per second. Each tick rebuilds a styled line
 * and writes it into expirationDescription: the expiration title, the bold mm:ss time, a bold
 * ellipsis, and a bold resend title whose colour follows the fragment's resendEnabled flag. When
 * time runs out it logs a timeout. Then, again by resendEnabled, it either resets the fragment or
 * reports an expiry error.
 */
package app.sms

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import errors.ErrorMessageResolver
import io.p100.app.R
import java.util.concurrent.TimeUnit

/**
 * Ticks every 1000 ms; a millisInFuture of zero or less finishes at once without ticking.
 */
class CodeExpiryTimer(
  millisInFuture: Long,
  private val fragment: SmsVerificationFragment,
) : CountDownTimer(
  millisInFuture,
  1000L,
) {
  override
  fun onTick(millisUntilFinished: Long) {
    val fr = fragment

    val builder = SpannableStringBuilder(
      fr.getString(R.string.gallaza_sms_verification_code_expiration_title),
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

    // Arguments are evaluated left to right, so the start reads builder.length before the append
    // in the end argument runs, and each span covers exactly the text just appended; for example
    // 95,000 ms left renders as 01:35.
    builder.setSpan(
      StyleSpan(Typeface.BOLD),
      builder.length,
      builder.append("... ").length,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )

    val resendCodeColor: Int
    if (fr.resendEnabled) {
      resendCodeColor = ContextCompat.getColor(
        fr.requireContext(),
        R.color.gallazaEmailSMSVerificationViewResendCodeTitleTextColor,
      )
    } else {
      resendCodeColor = ContextCompat.getColor(
        fr.requireContext(),
        R.color.gallazaEmailSMSVerificationViewResendCodeTitleDisabledTextColor,
      )
    }
    val foregroundColor = ForegroundColorSpan(resendCodeColor)
    // Saved so the colour span below covers the same range as the bold resend title.
    val start: Int = builder.length
    builder.setSpan(
      StyleSpan(Typeface.BOLD),
      builder.length,
      builder.append(
        fr.getString(R.string.gallaza_sms_verification_resend_code_title),
      ).length,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )
    builder.setSpan(
      foregroundColor,
      start,
      builder.length,
      Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
    )

    fr.expirationDescription?.text = builder
  }

  override
  fun onFinish() {
    val fr = fragment
    fr.loggingUseCase?.logEvent(
      GallazaLoggingTypeEnum.SMSVERIFICATION.tag,
      "codeEnterTimeOut",
    )
    // With resend allowed the fragment goes back to its initial state; otherwise the expiry goes
    // to the shared error handler with a message resolved from the same key.
    if (fr.resendEnabled) {
      fr.resetToInitialState()
    } else {
      fr.gallazaMainViewModel.errorHandler
        .handleError(
          "GALLAZA_CONTACT_VERIFICATION_EXPIRED",
          Throwable(
            ErrorMessageResolver.resolve(
              fr.requireContext(),
              "GALLAZA_CONTACT_VERIFICATION_EXPIRED",
            ),
          ),
        )
    }
  }
}
