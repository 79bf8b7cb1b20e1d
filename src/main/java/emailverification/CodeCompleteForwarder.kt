/*
 * Forwards the digit input's completion callback to the fragment: a six-character entry enables
 * the continue button and hides the keyboard, and any other length disables it.
 */
package emailverification

import ui.click.hideKeyboard
import codeinput.CodeInputView

class CodeCompleteForwarder(private val fragment: EmailVerificationFragment) : CodeInputView.OnCodeCompleteListener {
    override fun onCodeEntered(enteredText: String) {
        // The verification code is complete at six digits
        if (enteredText.length == 6) {
            fragment.enableContinueButton()
            fragment.view?.hideKeyboard()
        } else {
            fragment.disableContinueButton()
        }
    }
}
