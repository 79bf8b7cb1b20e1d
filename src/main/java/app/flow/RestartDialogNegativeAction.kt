package app.flow

import android.content.DialogInterface

/** The restart dialog's negative button: the identification goes on, the dialog closes. */
object RestartDialogNegativeAction : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
