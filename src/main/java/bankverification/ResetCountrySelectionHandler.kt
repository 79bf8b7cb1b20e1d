/*
 * Undoes a country choice: hides the cancel icon and flag, dims the picker, restores the hint text
 * and clears countryCode, then clears the bank choice and recomputes the continue button.
 */
package bankverification

import android.view.View
import io.p100.app.R
import kotlin.jvm.internal.Lambda

class ResetCountrySelectionHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        val f1 = fragment
        f1.countryCancelIcon?.visibility = View.INVISIBLE

        f1.countryArrowIcon?.visibility = View.VISIBLE
        f1.countryPickerText?.alpha = .5f
        f1.countryArrowIcon?.alpha = .5f
        f1.countryCode = null

        f1.countryPickerText?.text = f1.getString(R.string.gallaza_bank_verification_country_selection_hint)


        f1.countryPickerIcon?.visibility = View.INVISIBLE
        f1.resetBankSelection()
        f1.updateContinueButtonState()

    }

}
