package app.liveness2

import android.content.DialogInterface
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

/**
 * The liveness error dialog's button: the dialog goes and the user is asked whether to close the
 * SDK (the activity's close-app alert), when the controller's activity offers one.
 */
internal class CloseAppAlertDialogUseCase(private val controller: LivenessDialogController) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        (controller.activity as? DIProvidingBaseActivity)?.closeAppAlertDialogUseCase?.onConfirm()
    }
}
