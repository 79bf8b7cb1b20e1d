/*
 * Handles a dialog click by restarting through the owner's use case and then starting the
 * inactivity timer, but only if the activity and every link down to the timer exist. The dialog is
 * dismissed last.
 */
package app.flow

import android.content.DialogInterface

class RestartDialogClickListener(
    val owner: RestartDialogController
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        owner.restartAndNavigateToIdentificationSessionInitialViewUseCase.onRestart()
        owner.activity
            ?.gallazaMainViewModel
            ?.inactivityTimer
            ?.timer
            ?.start()
        dialog.dismiss()
    }
}
