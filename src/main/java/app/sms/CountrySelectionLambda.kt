/*
 * Opens the country picker from the SMS screen with a localized hint and a callback that points
 * back to the fragment.
 */
package app.sms

import android.view.View
import app.callbacks.MainScreenCallback
import io.p100.app.R

class CountrySelectionLambda(private val fragment: SmsVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val c: SmsVerificationFragment = this.fragment
        val countryAdapter = c.countryAdapter
        // With no adapter bound yet, the tap is ignored.
        if (countryAdapter != null) {
            val string = c.getString(R.string.gallaza_bank_verification_country_selection_hint)
            countryAdapter.show(string, MainScreenCallback(c, 1))
        }
    }
}
