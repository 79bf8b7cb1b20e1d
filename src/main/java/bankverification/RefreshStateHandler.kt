/*
 * Clears the bank choice first and then recomputes the continue button, so the button sees the
 * cleared selection.
 */
package bankverification

import android.view.View
import kotlin.jvm.internal.Lambda

class RefreshStateHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        val f1 = fragment
        f1.resetBankSelection()
        f1.updateContinueButtonState()
    }

}
