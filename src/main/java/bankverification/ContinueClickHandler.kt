/*
 * Decides what the continue button does by testing, in order, the skip checkbox, a valid
 * verification, a pending retry token and then the recorded attempts flag.
 */
package bankverification

import android.view.View
import kotlin.jvm.internal.Lambda

class ContinueClickHandler(private val fragment: BankVerificationFragment):Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(p1: View) {
        val f1 = fragment
        val isSkipSelected = f1.bankNotListedCheckBox?.isChecked ?: false

        when {
            isSkipSelected -> f1.startBankVerificationSession()

            f1.gallazaMainViewModel.getBankVerificationState().getState().isValid == true -> f1.startBankVerificationSession()

            // A stored retry token cancels the running session use case before verification is
            // restarted with true.
            f1.gallazaMainViewModel.getBankVerificationState().getState().retryToken != null -> {
                f1.gallazaMainViewModel.getBankVerificationSessionUseCase().cancel()
                f1.startBankVerification(true)
            }

            f1.gallazaMainViewModel.getBankVerificationState().getState().hasAttemptsLeft != null -> {
                when (f1.gallazaMainViewModel.getBankVerificationState().getState().hasAttemptsLeft) {
                    // After a FAILED result with attemptsLeft 0 the flag is false and the flow
                    // moves on to the session; with 2 it is true and verification starts again.
                    false -> f1.startBankVerificationSession()
                    true -> f1.startBankVerification(false)
                    null -> {}
                }
            }

            else -> f1.startBankVerification(false)
        }
    }

}
