/*
 * Updates shared verification state and the status area from the success indicator of a returned
 * token. Success records a valid result, replaces the bank selection with a success status and
 * enables continuing; failure records whether attempts remain and shows the failure status.
 * ContinueClickHandler reads the flags written here to choose its next step.
 */
package bankverification

import android.graphics.PorterDuff
import android.view.View
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationSuccessIndicator
import com.gallaza.gallazaSdk.features.bankverification.domain.models.BankVerificationToken
import io.p100.app.R
import kotlin.jvm.internal.Lambda

class VerificationResultHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (BankVerificationToken) -> Unit {
    override fun invoke(p1: BankVerificationToken) {
        val token = p1
        val f1 = fragment
        when(token.successIndicator) {
            BankVerificationSuccessIndicator.SUCCESS -> {
                // Clearing retryToken and setting isValid makes the next continue click start the
                // session instead of retrying.
                f1.gallazaMainViewModel.getBankVerificationState().getState().retryToken = null
                f1.gallazaMainViewModel.getBankVerificationState().getState().isValid = true

                f1.bankSelectionContainer?.visibility = View.INVISIBLE
                f1.statusContainer?.visibility = View.VISIBLE
                f1.statusBackground?.setBackgroundResource(R.drawable.gallaza_custom_bank_verification_success_container_item_background)
                f1.statusIcon?.setImageResource(R.drawable.gallaza_ic_success_checkmark)
                f1.statusIcon?.setColorFilter(ContextCompat.getColor(f1.requireContext(), R.color.gallazaBankVerificationViewSuccessStatusContainerBorderColor), PorterDuff.Mode.SRC_IN)
                f1.statusTitleText?.text = f1.getString(R.string.gallaza_bank_verification_success_status_title)
                f1.statusDescriptionIcon?.setImageResource(R.drawable.gallaza_ic_information_icon)
                f1.statusDescriptionIcon?.setColorFilter(ContextCompat.getColor(f1.requireContext(), R.color.gallazaBankVerificationViewSuccessStatusDescriptionIconTintColor), PorterDuff.Mode.SRC_IN)
                f1.statusDescriptionText?.text = f1.getString(R.string.gallaza_bank_verification_success_status_description)

                f1.enableContinueButton()
                f1.continueButton?.text = f1.getString(R.string.gallaza_bank_verification_continue_button_continue_title)
                f1.languageSelectionButton.isClickable = false
                f1.languageSelectionButton.alpha = .5f
            }

            BankVerificationSuccessIndicator.FAILED -> {
                f1.gallazaMainViewModel.getBankVerificationState().getState().retryToken = null
                // An attemptsLeft of null or 0 gives false and 3 gives true; false later sends
                // continue straight to the session, and true starts a new verification.
                f1.gallazaMainViewModel.getBankVerificationState().getState().hasAttemptsLeft =
                    token.attemptsLeft != null && token.attemptsLeft!! > 0
                // The same test is repeated for the status view instead of reading the stored flag
                // back.
                val hasAttemptsLeft = token.attemptsLeft != null && token.attemptsLeft!! > 0
                f1.showFailureStatus(hasAttemptsLeft)

            }
            null -> {
                // With no indicator, only an explicit isValid of false counts as a final failure;
                // null or true changes nothing.
                if(token.isValid == false) {
                    f1.gallazaMainViewModel.getBankVerificationState().getState().retryToken = null
                    f1.gallazaMainViewModel.getBankVerificationState().getState().hasAttemptsLeft = false
                    f1.showFailureStatus(false)
                }
            }
            else -> {}
        }
    }

}
