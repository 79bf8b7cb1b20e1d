/*
 * Hides the soft keyboard through the fragment's root view, not through the tapped view.
 */
package app.sms

import android.view.View
import ui.click.ViewClickBinder

class HideKeyboardLambda(private val fragment: SmsVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val c: SmsVerificationFragment = this.fragment
        val fragmentView = c.view
        // Skipped while the fragment has no view.
        if (fragmentView != null) {
            ViewClickBinder.hideKeyboard(fragmentView)
        }
    }
}
