/*
 * Applies a send-code result to the email verification screen. A throttled status is logged and
 * handed to setCodeVerificationResult. Any other status is logged as a success, and the handler
 * works out from codeExpiration how long the new code stays valid. It then shows a success banner
 * that hides after five seconds and restarts the expiry timer with that time. Last, it disables
 * the continue button, clears and re-enables the code input, and resets the button title.
 */
package emailverification

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R
import app.verification.VerificationStatus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

internal class SendEmailCodeResultHandler(private val fragment: EmailVerificationFragment): (VerificationStatus) -> Unit {
    override fun invoke(it: VerificationStatus) =
        with<EmailVerificationFragment, Unit>(fragment) {
            // throttled is nullable, so a null value takes the success branch.
            if (it.throttled == true) {
                loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                    "throttled"
                )
                // This branch runs only when throttled is true, so the call always receives true.
                setCodeVerificationResult(it.throttled)
            } else {
                loggingUseCase?.logEvent(
                    GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                    "resendSuccess"
                )

                // Despite its name, this holds milliseconds. It stays 0 when the expiration is
                // missing, blank, unparsable or already past.
                var remainingSeconds = 0L

                val codeExpiration = it.codeExpiration
                if (!codeExpiration.isNullOrBlank()) {
                    // Trim fractional seconds to milliseconds so the date format can parse them
                    val pattern = Pattern.compile("\\.(\\d{3})\\d*Z$")
                    val matcher = pattern.matcher(codeExpiration)
                    // $1 keeps only the first three fraction digits, so .1234567Z becomes .123Z.
                    // The Z$ anchor limits the rewrite to a fraction that ends the string.
                    val modifiedDateTime = matcher.replaceAll(".$1Z")

                    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    // 'Z' is a literal in the pattern, so UTC must be set explicitly. Otherwise
                    // the time would be read in the device's default zone.
                    sdf.timeZone = TimeZone.getTimeZone("UTC")

                    // Any parse failure is swallowed and leaves the value at 0. This includes a
                    // timestamp with no fractional part, because it lacks the '.SSS' the format
                    // needs.
                    try {
                        val date = sdf.parse(modifiedDateTime)

                        if (date != null) {
                            val currentTime = System.currentTimeMillis()
                            val differenceInMillis = date.time - currentTime

                            // An expiry 90,000 ms after now gives 90000. An expiry at or before
                            // now leaves 0.
                            if (differenceInMillis > 0L) {
                                remainingSeconds = differenceInMillis
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                // The banner is shown with the success background, whatever the previous status
                // was.
                codeStatusBackground?.apply {
                    visibility = View.VISIBLE
                    background = AppCompatResources.getDrawable(requireContext(), R.drawable.gallaza_custom_email_sms_verification_email_sms_code_container_success_status_item_background)
                }

                codeStatusIcon?.apply {
                    setImageResource(R.drawable.gallaza_ic_success_checkmark)
                    ImageViewCompat.setImageTintList(
                        this,
                        ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.gallazaEmailSMSVerificationCodeInputSuccessContainerBorderColor))
                    )
                }

                codeStatusTitle?.text =
                    getString(R.string.gallaza_email_verification_verify_email_code_success_status_title)

                // After 5000 ms the posted action hides the banner. It reads codeStatusBackground
                // again when it runs.
                handler.postDelayed({ codeStatusBackground?.visibility = View.GONE }, 5000L)

                // The previous timer is cancelled before the new one replaces it in
                // expirationTimer.
                expirationTimer?.cancel()
                // The new timer receives the remaining milliseconds, or 0 if no future expiration
                // was parsed.
                EmailCodeExpiryTimer(remainingSeconds, fragment).also { expirationTimer = it }.start()

                disableContinueButton()

                // Clears the old code and re-enables the input so the new code can be typed.
                codeInputView?.setText(null)
                codeInputView?.isClickable = true
                codeInputView?.isFocusable = true
                codeInputView?.isEnabled = true

                continueButton?.setText(R.string.gallaza_email_verification_verify_button_title)
            }
        }
}
