/*
 * Handles the reply to a resend request. A throttled reply is logged and reported through the
 * fragment. Any other reply shows a success banner for five seconds, replaces the expiry timer
 * with one sized from codeExpiration, and clears and reopens the code input. A reply with zero
 * attempts left also turns resending off first.
 */
package app.sms

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import identity.phone.PhoneVerificationState
import app.ui.sharing.SharingHelper
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import io.p100.app.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

class ResendResultLambda(private val fragment: SmsVerificationFragment) : (PhoneVerificationState) -> Unit {
    override fun invoke(phoneVerificationState: PhoneVerificationState) {
        val throttled = phoneVerificationState.throttled
        // throttled is nullable, and null is treated like false.
        if (throttled == true) {
            this.fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "throttled")
            this.fragment.showVerificationResult(throttled)
        } else {
            val attemptsLeft = phoneVerificationState.attemptsLeft
            // Zero attempts left still counts as a successful send, so the success handling below
            // runs as well.
            if (attemptsLeft != null && attemptsLeft == 0) {
                this.fragment.resendEnabled = false
                this.fragment.didNotGetCodeDescription?.isClickable = false
                this.fragment.didNotGetCodeDescription?.isFocusable = false
                this.fragment.expirationDescription?.isClickable = false
                this.fragment.expirationDescription?.isFocusable = false
                this.fragment.showResendCodeText()
            }
            this.fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.SMSVERIFICATION.tag, "resendSuccess")

            // Extract expiration time and set up timer
            var timerMillis = 0L
            // timerMillis stays 0 when the expiry is missing, blank or unparseable, so the timer
            // is then built with zero milliseconds.
            val expirationTime = phoneVerificationState.codeExpiration
            if (expirationTime != null && !expirationTime.isBlank()) {
                // Trim fractional seconds to millisecond precision
                val pattern = Pattern.compile("\\.(\\d{3})\\d*Z\$")
                // SSS would read every fraction digit as milliseconds, so ".123456Z" would add
                // 123456 ms; trimming it to ".123Z" keeps the value right.
                val matcher = pattern.matcher(expirationTime)
                val dateTimeWithoutSubseconds = matcher.replaceAll(".\$1Z")
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                // The quoted Z is literal text, so UTC must be set here or the device's zone would
                // apply.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                try {
                    val date = dateFormat.parse(dateTimeWithoutSubseconds)
                    if (date != null) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // An expiry 90,000 ms after now gives a 90,000 ms timer, and one already
                        // past is clamped to 0.
                        timerMillis = date.time - currentTimeMillis
                        if (timerMillis < 0) {
                            timerMillis = 0
                        }
                    }
                } catch (e: Exception) {
                    // A timestamp without fractional seconds does not fit the format and ends here
                    // with 0.
                    timerMillis = 0
                }
            }

            // The success banner is shown here and hidden again by a delayed post five seconds
            // later.
            val statusBackground = this.fragment.statusBackground
            if (statusBackground != null) {
                statusBackground.visibility = View.VISIBLE
            }
            val statusBackground2 = this.fragment.statusBackground
            if (statusBackground2 != null) {
                statusBackground2.background = SharingHelper.getCompatDrawable(this.fragment.requireContext(), R.drawable.gallaza_custom_email_sms_verification_email_sms_code_container_success_status_item_background)
            }

            val statusIcon = this.fragment.statusIcon
            if (statusIcon != null) {
                statusIcon.setImageResource(R.drawable.gallaza_ic_success_checkmark)
                ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(ContextCompat.getColor(this.fragment.requireContext(), R.color.gallazaEmailSMSVerificationCodeInputSuccessContainerBorderColor)))
            }

            val statusTitle = this.fragment.statusTitle
            if (statusTitle != null) {
                statusTitle.text = this.fragment.getString(R.string.gallaza_sms_verification_verify_sms_code_success_status_title)
            }

            // Hide the success status after a delay
            this.fragment.handler.postDelayed({ this.fragment.statusBackground?.visibility = View.GONE }, 5000L)

            // Start the timer based on the codeExpiration
            this.fragment.resendTimer?.cancel()

            val resendTimer = CodeExpiryTimer(timerMillis, this.fragment)
            this.fragment.resendTimer = resendTimer
            resendTimer.start()
            // The new code is typed from scratch, so the input is cleared and reopened while
            // continue starts disabled.
            this.fragment.disableContinueButton()
            this.fragment.codeInputView?.setText(null as CharSequence?)
            this.fragment.codeInputView?.isClickable = true
            this.fragment.codeInputView?.isFocusable = true
            this.fragment.codeInputView?.isEnabled = true
            this.fragment.continueButton?.setText(R.string.gallaza_sms_verification_verify_button_title)
        }
    }
}
