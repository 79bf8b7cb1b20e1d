/*
 * Handles two unrelated callbacks, chosen by id. Id 0 receives a PhoneVerificationState for an
 * SmsVerificationFragment. A throttled result there starts a ResendCooldownTimer, and any other
 * result shows the code-entry screen and starts a CodeExpiryTimer from the parsed expiry time. Any
 * other id treats the fragment as a DocumentSelectionFragment and forwards a back press to the
 * activity.
 */
package app.sms

import android.view.View
import app.gallaza.ui2.DocumentSelectionFragment
import app.ui.appbar.GallazaAppBarFragmentAlt
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import identity.phone.PhoneVerificationState
import io.p100.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class SmsCallbackHandler(
  private val fragment: GallazaAppBarFragmentAlt,
  private val id: Int,
) : (Any?) -> Unit {
  override
  fun invoke(resultObj: Any?) {
    when (id) {
      0 -> {
        // Both casts throw if id 0 is paired with another result type or fragment type.
        val result = resultObj as PhoneVerificationState
        val fr = fragment as SmsVerificationFragment

        if (result.throttled == true) {
          fr.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.SMSVERIFICATION.tag,
            "throttled",
          )
          fr.retryTimer?.cancel()
          // A null token removes every pending callback and message on the fragment's handler.
          fr.handler.removeCallbacksAndMessages(null)

          fr.loadingAnimation?.visibility = View.INVISIBLE
          fr.disableContinueButton()
          // Making statusContainer visible before the timer starts makes its ticks write into
          // statusTitle.
          fr.statusContainer?.visibility = View.VISIBLE

          fr.retryTimer?.cancel()
          fr.retryTimer = ResendCooldownTimer(fr)

          fr.retryTimer?.start()
        } else {
          // With no attempts left, resend is switched off and both description views stop taking
          // clicks before the resend text is redrawn.
          if (result.attemptsLeft == 0) {
            fr.resendEnabled = false
            fr.didNotGetCodeDescription?.isClickable = false
            fr.didNotGetCodeDescription?.isFocusable = false
            fr.expirationDescription?.isClickable = false
            fr.expirationDescription?.isFocusable = false
            fr.showResendCodeText()
          }

          fr.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.SMSVERIFICATION.tag,
            "codeSent",
          )
          fr.statusContainer?.visibility = View.GONE
          fr.savedCode = result.phone
          fr.disableContinueButton()
          fr.loadingAnimation?.visibility = View.INVISIBLE

          fr.scrollView?.visibility = View.INVISIBLE
          fr.codeInputContainer?.visibility = View.VISIBLE

          fr.codeInput?.setText(null)
          fr.continueButton?.setText(
            R.string.gallaza_sms_verification_verify_button_title,
          )

          val code_expiration = result.codeExpiration
          var millisInFuture: Long = 0
          if (!code_expiration.isNullOrBlank()) {
            val format = SimpleDateFormat(
              "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
              Locale.US,
            )

            // The quoted 'Z' is matched as a literal rather than read as a zone, so UTC is set on
            // the format explicitly.
            format.setTimeZone(TimeZone.getTimeZone("UTC"))

            // Keep only three fractional-second digits for the SSS pattern.
            val truncatedDateStr =
              code_expiration.replace("\\.(\\d{3})\\d*Z$".toRegex(), ".$1Z")
            try {
              val expiryDate: Date? = format.parse(truncatedDateStr)

              if (expiryDate != null) {
                millisInFuture =
                  expiryDate.getTime() - System.currentTimeMillis()

                // An expiry already in the past clamps to 0, so the new timer finishes at once and
                // goes straight to CodeExpiryTimer's finish handling.
                if (millisInFuture <= 0) {
                  millisInFuture = 0
                }
              }
            } catch (ignored: Exception) {
              // An unparseable expiration leaves the countdown at zero.
            }
          }

          // Cancelling the old timer first leaves only one expiry countdown updating the view.
          fr.resendTimer?.cancel()
          fr.resendTimer = CodeExpiryTimer(millisInFuture, fr)

          fr.resendTimer?.start()
        }
      }
      else -> {
        val fr = fragment as DocumentSelectionFragment

        fr.gallazaMainViewModel.gallazaLoggingHandler
          .logEvent(
            GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag,
            "onBackPressed",
          )
        // Let the parent activity handle the back button.
        (fr.getActivity() as GallazaMainActivity).handleOnBackPressedUseCase.onLifecycleEvent()
      }
    }
  }
}
