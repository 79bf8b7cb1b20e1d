/*
 * Applies the bank-not-listed checkbox to the screen each time the bound view is clicked. Checked
 * means skipping: the continue button is enabled with the skip title, and both pickers are locked,
 * dimmed and cleared back to their hints. Unchecked unlocks the pickers and disables the button
 * with its disabled colors.
 */
package bankverification

import android.view.View
import androidx.core.content.ContextCompat
import io.p100.app.R
import kotlin.jvm.internal.Lambda

class ContinueButtonStateHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        val f1 = fragment
        val isChecked = f1.bankNotListedCheckBox?.isChecked ?: false

        if (isChecked) {
            f1.enableContinueButton()
        } else {
            // This branch does not restore a selection, because checking the box had already
            // cleared both, so the button is simply turned off here.
            f1.continueButton?.isEnabled = false
            f1.continueButton?.isClickable = false
            f1.continueButton?.setTextColor(
                ContextCompat.getColor(f1.requireContext(), R.color.gallazaBankVerificationContinueButtonDisabledTextColor)
            )
            f1.continueButton?.setBackgroundColor(
                ContextCompat.getColor(f1.requireContext(), R.color.gallazaBankVerificationViewContinueButtonDisabledBackgroundColor)
            )
        }

        // Clickability follows the checkbox in both branches, but alpha is only ever lowered here;
        // picking a country later sets its text and arrow back to full alpha.
        f1.countryPickerText?.isClickable = !isChecked
        f1.bankPickerText?.isClickable = !isChecked
        f1.countryCancelIcon?.isClickable = !isChecked
        f1.bankCancelIcon?.isClickable = !isChecked

        if (isChecked) {
            f1.countryPickerText?.alpha = .5f
            f1.bankPickerText?.alpha = .5f
            f1.bankArrowIcon?.alpha = .5f
            f1.countryArrowIcon?.alpha = .5f

            // Clears both choices, so nothing picked before the box was checked carries into the
            // skip path.
            f1.selectedBank = null
            f1.bankPickerText?.text = f1.getString(R.string.gallaza_bank_verification_bank_selection_hint)

            f1.countryCode = null
            f1.countryPickerText?.text = f1.getString(R.string.gallaza_bank_verification_country_selection_hint)

            f1.countryPickerIcon?.visibility = View.INVISIBLE
            f1.bankCancelIcon?.visibility = View.INVISIBLE
            f1.bankArrowIcon?.visibility = View.VISIBLE

            f1.countryCancelIcon?.visibility = View.INVISIBLE
            f1.countryArrowIcon?.visibility = View.VISIBLE

            f1.continueButton?.text = f1.getString(R.string.gallaza_bank_verification_continue_button_skip_title)
        } else {
            f1.continueButton?.text = f1.getString(R.string.gallaza_bank_verification_continue_button_title)
        }
    }

}
