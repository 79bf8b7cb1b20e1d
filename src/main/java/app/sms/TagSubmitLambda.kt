/*
 * Opens language selection, first recording this fragment's tag on the navigation object so it is
 * in place when the request is made.
 */
package app.sms

import android.view.View

class TagSubmitLambda(val fragment: SmsVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val c: SmsVerificationFragment = this.fragment
        c.gallazaMainViewModel.navigation.languageSelectionTag = c.tag
        c.gallazaMainViewModel.navigation.requestLanguageSelection(true)
    }
}
