/*
 * Dismisses the keyboard like the root-view variant, but anchors on the fragment's content
 * container.
 */
package app.sms

import android.view.View
import ui.click.ViewClickBinder

class HideKeyboardOnLayoutLambda(private val fragment: SmsVerificationFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val c: SmsVerificationFragment = this.fragment
        val contentContainer = c.contentContainer
        // Does nothing when the container is not bound.
        if (contentContainer != null) {
            ViewClickBinder.hideKeyboard(contentContainer)
        }
    }
}
