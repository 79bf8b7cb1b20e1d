/*
 * One callback type that serves two fragments, chosen by mode. In mode 0, it takes a completion
 * flag from the document camera. On true, it hides the glare hint four seconds later and resets
 * the angle view when angle detection is enabled for the current step. In any other mode, it
 * receives the chosen bank, stores it, updates the picker row, dismisses the dialog and disables
 * both option buttons. It then calls onBankSelected.
 */
package app.sydevio

import android.view.View
import bankverification.BankVerificationFragment
import androidx.fragment.app.Fragment
import com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp

// mode 0: document camera callback, any other mode: bank chosen in the bank picker
class FlowCallbackLambda(
    private val owner: Fragment,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // Null and false are both ignored.
                val complete = result as Boolean?
                if (complete == true) {
                    val fragment = owner as DocumentCameraFragment
                    // 4000 ms.
                    fragment.mainHandler.postDelayed({ fragment.bottomControls?.visibility = View.GONE }, 4000L)
                    val analyzer = fragment.gallazaMainViewModel.identificationUserDetailsService
                    if (analyzer != null && analyzer.isNfcStepAllowed(fragment.currentStep.name)) {
                        fragment.captureOverlayController?.showStartState()
                    }
                }
            }
            else -> {
                // The result must be an Aspsp and the owner a BankVerificationFragment, or the
                // casts throw.
                val bank = result as Aspsp
                val fragment = owner as BankVerificationFragment
                // The bank is stored before onBankSelected runs, so that handler can read it.
                fragment.selectedBank = bank
                fragment.bankPickerText?.alpha = 1.0f
                fragment.bankArrowIcon?.alpha = 1.0f
                fragment.loadingDialog?.dialog?.dismiss()
                fragment.bankPickerText?.text = bank.name
                fragment.bankArrowIcon?.visibility = View.INVISIBLE
                fragment.bankCancelIcon?.visibility = View.VISIBLE
                // Both options become unclickable and are drawn at half opacity once a bank is
                // chosen.
                fragment.bankNotListedCheckBox?.isClickable = false
                fragment.bankNotListedCheckBox?.alpha = 0.5f
                fragment.bankNotListedInfoIcon?.isClickable = false
                fragment.bankNotListedInfoIcon?.alpha = 0.5f
                fragment.updateContinueButtonState()
            }
        }
    }
}
