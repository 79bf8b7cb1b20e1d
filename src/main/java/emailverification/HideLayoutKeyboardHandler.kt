/*
 * Hides the soft keyboard from the fragment's viewHolder, and does nothing while viewHolder is
 * null.
 */
package emailverification

import android.view.View
import ui.click.hideKeyboard

internal class HideLayoutKeyboardHandler(private val fragment: EmailVerificationFragment): (View) -> Unit {
    override operator fun invoke(it: View) {
        fragment.viewHolder?.hideKeyboard()
    }
}
