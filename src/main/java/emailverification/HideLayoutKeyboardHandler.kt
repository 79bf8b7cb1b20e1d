package emailverification

import android.view.View
import keyboard.hideKeyboard

internal class HideLayoutKeyboardHandler(private val fragment: EmailVerificationFragment): (View) -> Unit {
    override operator fun invoke(it: View) {
        fragment.viewHolder?.hideKeyboard()
    }
}
