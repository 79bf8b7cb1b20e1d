/*
 * Shows a restart alert on each onRestart and dismisses the current one in onDestroy. Each dialog
 * is built by AlertDialogFactory with the restart strings, the shared style, and a click listener
 * that calls back into this controller's use case. Its buttons are colorized after it is shown.
 */
package app.flow

import androidx.appcompat.app.AlertDialog
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import dialogs.AlertDialogFactory
import buttons.DialogButtonColorizer as DialogStyler
import io.p100.app.R

class RestartDialogController(
    val activity: DIProvidingBaseActivity?,
    val restartAndNavigateToIdentificationSessionInitialViewUseCase: usecases.RestartAndNavigateToIdentificationSessionInitialViewUseCase
) : RestartListener_Dismissible {
    /**
     * This stays null until the first onRestart, so an earlier onDestroy does nothing.
     */
    var alertDialog: AlertDialog? = null
    val style = RestartDialogNegativeAction
    val clickListener = RestartDialogClickListener(this)

    override fun onDestroy() {
        alertDialog?.dismiss()
    }

    override fun onRestart() {
        // Each call dismisses any earlier dialog, then builds a new one and replaces the
        // reference. Only the latest one is dismissed in onDestroy.
        alertDialog?.dismiss()
        alertDialog = AlertDialogFactory.build(
            activity,
            R.string.gallaza_alert_title_restart_identification_information,
            R.string.gallaza_alert_message_restart_identification_information,
            R.string.gallaza_alert_negative_button_restart_identification_information,
            R.string.gallaza_alert_positive_button_restart_identification_information,
            style,
            clickListener
        ).create()
        alertDialog?.show()
        alertDialog?.let {
            // The activity must be non-null at this point.
            DialogStyler.colorizeButtons(it, activity!!)
        }
    }
}
