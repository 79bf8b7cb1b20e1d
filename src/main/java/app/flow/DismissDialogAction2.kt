/*
 * Dialog click handler that dismisses the dialog whatever button was pressed, shared through one
 * instance.
 */
package app.flow

import android.content.DialogInterface

class DismissDialogAction2 : (DialogInterface, Int) -> Unit {

    override fun invoke(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }

    companion object {
        val instance: DismissDialogAction2 = DismissDialogAction2()
    }
}
