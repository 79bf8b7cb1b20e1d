/*
 * Handles a dialog click by running the owner's onRetry if it is set, otherwise its restart use
 * case's onRestart. The dialog is dismissed in both cases.
 */
package app.flow

import android.content.DialogInterface

class DialogPositiveListener(
    val owner: CameraFailureDialogHandler
) : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        val restartListener = owner.onRetry
        if (restartListener != null) {
            restartListener.invoke()
        } else {
            owner.restartUseCase.onRestart()
        }
        dialog.dismiss()
    }
}
