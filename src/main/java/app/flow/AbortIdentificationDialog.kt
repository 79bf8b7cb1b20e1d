/*
 * Shows the abort-identification alert each time onConfirm runs. The dialog is built through
 * AlertDialogFactory with the abort title, message and button strings, stored in
 * closeAppAlertDialog, shown, and then has its buttons colorized. The style and click listener are
 * created once per instance and shared by every dialog it builds.
 */
package app.flow

import androidx.appcompat.app.AlertDialog
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import dialogs.AlertDialogFactory
import buttons.DialogButtonColorizer as DialogStyler
import io.p100.app.R
import app.gallaza.viewmodel.GallazaFlowViewModel

class AbortIdentificationDialog(
    val activity: DIProvidingBaseActivity?,
    val gallazaMainViewModel: GallazaFlowViewModel
) : CloseAppAlertDialogUseCase {
    /**
     * Reading this before the first onConfirm throws, since lateinit has no value until then.
     */
    lateinit var closeAppAlertDialog: AlertDialog
    val style = AbortDialogNegativeAction
    val clickListener = ExitDialogClickListener(this)

    override fun onConfirm() {
        val dialog = AlertDialogFactory.build(
            activity,
            R.string.gallaza_alert_title_abort_identification_information,
            R.string.gallaza_alert_message_abort_identification_information,
            R.string.gallaza_alert_negative_button_abort_identification_information,
            R.string.gallaza_alert_positive_button_abort_identification_information,
            style,
            clickListener
        ).create()
        closeAppAlertDialog = dialog
        dialog.show()
        DialogStyler.colorizeButtons(closeAppAlertDialog, activity!!)
    }
}
