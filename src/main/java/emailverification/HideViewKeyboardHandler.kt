/*
 * Hides the soft keyboard from the fragment's root view, and does nothing while the fragment has
 * no view.
 */
package emailverification

import android.view.View
import ui.click.hideKeyboard

internal class HideViewKeyboardHandler(private val fragment: EmailVerificationFragment): (View) -> Unit {
    override operator fun invoke(it: View){
        fragment.view?.hideKeyboard()
    }
}
