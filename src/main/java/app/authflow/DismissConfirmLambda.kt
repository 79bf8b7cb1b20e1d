/*
 * Button handler that clears the view model's validation result, closes the result dialog, then
 * runs the confirm callback.
 */
package app.authflow

import android.view.View
import kotlin.jvm.internal.Lambda

class DismissConfirmLambda(
    private val host: ValidationDialogs,
    private val onConfirm: Function0<Unit>,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = host.viewModel
        viewModel.validationResult.value = null
        val dialog = host.resultDialog
        dialog?.dismiss()
        onConfirm.invoke()
    }
}
