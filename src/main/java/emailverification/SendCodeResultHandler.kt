/*
 * Routes the result of a send-code request back into the owning screen, with caseIndex choosing
 * the branch. In case 0, a throttled status stops pending work and starts a ResendCodeTimer, whose
 * countdown appears in the email status container this handler makes visible. Any other case 0
 * status switches the fragment from email entry to code entry and starts an EmailCodeExpiryTimer
 * sized from the server's expiration time. Other cases continue the results flow only when the
 * value is true.
 */
package emailverification

import android.view.View
import io.p100.app.R
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.verification.VerificationStatus
import app.identification.results.GarveLioFragment
import kotlin.jvm.internal.Lambda
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * Callback of arity one. caseIndex 0 expects a VerificationStatus and an EmailVerificationFragment
 * owner. Any other value expects a Boolean and an GarveLioFragment owner. A
 * mismatched type throws ClassCastException.
 */
class SendCodeResultHandler(
    val owner: GallazaAppBarFragmentAlt,
    val caseIndex: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val result = p1 as VerificationStatus
                if (result.throttled == true) {
                    val fragment = owner as EmailVerificationFragment
                    fragment.loggingUseCase?.logEvent(
                        GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                        "throttled",
                    )
                    // Stops the running cooldown and drops every queued callback and message on
                    // the fragment's handler before a new cooldown starts below.
                    fragment.resendTimer?.cancel()
                    fragment.handler.removeCallbacksAndMessages(null)
                    fragment.loadingAnimation?.visibility = View.INVISIBLE
                    fragment.disableContinueButton()
                    // Making the email status container visible here steers ResendCodeTimer's
                    // ticks to the email status title rather than the code status title.
                    fragment.emailStatusContainer?.visibility = View.VISIBLE
                    fragment.resendTimer?.cancel()
                    fragment.resendTimer = ResendCodeTimer(fragment).apply { start() }
                } else {
                    val fragment = owner as EmailVerificationFragment
                    fragment.loggingUseCase?.logEvent(
                        GallazaLoggingTypeEnum.EMAILVERIFICATION.tag,
                        "codeSent",
                    )

                    fragment.emailStatusContainer?.visibility = View.GONE

                    // The address from the result replaces the fragment's stored email before the
                    // email field is cleared below.
                    fragment.email = result.email

                    fragment.disableContinueButton()
                    fragment.loadingAnimation?.visibility = View.INVISIBLE
                    fragment.scrollView?.visibility = View.INVISIBLE
                    fragment.codeInputContainer?.visibility = View.VISIBLE

                    fragment.emailInput?.setText(null)
                    fragment.continueButton?.setText(R.string.gallaza_email_verification_verify_button_title)

                    // The expiration is the time left in milliseconds until the server timestamp;
                    // a null or blank string, a parse failure or a time already past all give 0.
                    val expiration =
                        result.codeExpiration?.takeIf { it.isNotBlank() }?.let { string ->
                            // Trims the fraction of a second to milliseconds so it can be parsed
                            val fractionMilliToMillimilli = Pattern.compile("\\.(\\d{3})\\d*Z$")
                            // For example, a fraction written as .123456Z becomes .123Z, which
                            // fits the three-digit SSS field; a timestamp with no fraction at all
                            // fails the literal dot and yields 0.
                            val stripMillimillis = fractionMilliToMillimilli.matcher(string).replaceAll(".$1Z")

                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                            // Parsing in UTC matches the trailing Z, which the pattern treats as
                            // literal text rather than as a zone.
                            dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                            try {
                                val date = dateFormat.parse(stripMillimillis)
                                val difference = (date?.time ?: 0L) - System.currentTimeMillis()
                                if (difference > 0) difference else 0L
                            } catch (e: Exception) {
                                0L
                            }
                        } ?: 0L
                    // The previous expiry timer is cancelled before it is replaced; with an
                    // expiration of 0 the new timer finishes at once and resets the email input.
                    fragment.expirationTimer?.cancel()
                    val expirationTimer = EmailCodeExpiryTimer(expiration, fragment)
                    fragment.expirationTimer = expirationTimer
                    expirationTimer.start()
                }
            }
            else -> {
                // A null or false value does nothing; only true calls proceedWithLivenessOrSubmit
                // and then sets continueFromResults back to null.
                val isInSendProgress = p1 as Boolean?
                if (isInSendProgress == true) {
                    val fragment = owner as GarveLioFragment
                    fragment.proceedWithLivenessOrSubmit()
                    fragment.mainViewModel.continueFromResults.value = null
                }
            }
        }
    }
}
