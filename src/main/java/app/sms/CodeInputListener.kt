/*
 * Enables the continue button and hides the keyboard only when exactly four characters are
 * entered; any other length disables the button again.
 */
package app.sms

import app.sms.SmsVerificationFragment.Companion.enableContinueButton
import codeinput.CodeInputView
import ui.click.ViewClickBinder

class CodeInputListener(
  private val fragment: SmsVerificationFragment,
) : CodeInputView.OnCodeCompleteListener {
  override
  fun onCodeEntered(enteredText: String) {
    if (enteredText.length == 4) {
      fragment.enableContinueButton()

      fragment.view?.let {
        ViewClickBinder.hideKeyboard(it)
      }
    } else {
      fragment.disableContinueButton()
    }
  }
}
