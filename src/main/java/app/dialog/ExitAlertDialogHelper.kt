/*
 * Shows the exit confirmation dialog when run. The negative button goes to DismissDialogHandler.
 * The positive button goes to ExitDialogConfirmHandler, which reads this helper's activity to exit
 * face authentication. Each run builds a new dialog and keeps the latest one in
 * closeAppAlertDialog.
 */
package app.dialog

import alerts.AlertMessages
import buttons.DialogButtonColorizer
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import java.lang.Runnable
import io.p100.app.R

class ExitAlertDialogHelper(
    val activity: DIProvidingBaseActivity,
) : Runnable {

    /**
     * Only run() sets this, so reading it before the first run throws, because it is lateinit.
     */
    lateinit var closeAppAlertDialog: androidx.appcompat.app.AlertDialog
    private val dismissListener = DismissDialogHandler
    /**
     * Passing this helper lets the confirm handler reach the activity later, when the positive
     * button is pressed.
     */
    private val confirmListener = ExitDialogConfirmHandler(presenter = this)

    override fun run() {
        val alertDialog = AlertMessages.getRestartIdentificationAlertDialog(
            context = activity,
            titleResId = R.string.gallaza_face_authentication_exit_alert_title,
            descriptionResId = R.string.gallaza_face_authentication_exit_alert_description,
            negativeButtonNameResId = R.string.gallaza_alert_negative_button_abort_identification_information,
            positiveButtonNameResId = R.string.gallaza_alert_positive_button_abort_identification_information,
            exitListener = dismissListener,
            continueListener = confirmListener,
        ).create()
        closeAppAlertDialog = alertDialog
        alertDialog.show()
        DialogButtonColorizer.colorizeButtons(dialog = closeAppAlertDialog, context = activity)
    }
}
