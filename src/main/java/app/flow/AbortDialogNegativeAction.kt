package app.flow

import android.content.DialogInterface

/** The abort dialog's negative button: the user stays in the flow, the dialog closes. */
object AbortDialogNegativeAction : (DialogInterface, Int) -> Unit {
    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
