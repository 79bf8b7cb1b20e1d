/*
 * Handles the disagree button on the privacy policy screen, or forwards a flow error, depending on
 * caseIndex. For index 0 it builds a confirmation dialog from a layout and wires its agree and
 * cancel controls to lambdas that receive the fragment. It stores the dialog on the fragment, so
 * later taps and the fragment's onDestroy can reach it.
 */
package ui.privacypolicy

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import app.faceauth.DismissLambda
import app.faceauth.ToggleLambda
import app.gallaza.viewmodel.GallazaFlowViewModel
import io.p100.app.R
import ui.click.ViewClickBinder

class DisagreeClickOrErrorHandler(
    private val capture: Any,
    private val caseIndex: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val pf = capture as PrivacyPolicyFragment
                // A missing dialog and a hidden one both count as not showing, so repeated taps
                // while the dialog is open do nothing.
                val isShowing = pf.dialog?.isShowing ?: false

                if (!isShowing) {
                    val builder = AlertDialog.Builder(
                        pf.requireContext(),R.style.GallazaStyleAlertDialog)

                    val inflater = pf.layoutInflater

                    // Inflated with a null parent because the dialog, not an existing view tree,
                    // will host it.
                    val dialogContainer:View = inflater!!.inflate(
                        R.layout.gallaza_dialog_privacy_policy_disagree,
                        null
                    )

                    val toggleButton = dialogContainer.findViewById<Button>(
                        R.id.gallaza_button_privacy_policy_agree_button
                    )
                    val dismissButton =  dialogContainer.findViewById<AppCompatImageView>(
                        R.id.gallaza_imageview_privacy_policy_cancel_button
                    )

                    ViewClickBinder.bind(toggleButton, ToggleLambda(pf,1))
                    ViewClickBinder.bind(dismissButton, DismissLambda(pf,1))

                    builder.setView(dialogContainer)

                    pf.dialog = builder.create()
                    // Non-cancelable, so back presses and taps outside the dialog do not dismiss
                    // it.
                    pf.dialog?.setCancelable(false)
                    pf.dialog?.show()
                }
            }
            else -> {

                // Otherwise capture must be an GallazaFlowViewModel and p1 a Throwable, which is
                // passed on with a null first argument.
                val input = p1 as Throwable
                val vm = capture as GallazaFlowViewModel
                vm.errorHandler.handleError(null, input)
            }
        }
    }
}
