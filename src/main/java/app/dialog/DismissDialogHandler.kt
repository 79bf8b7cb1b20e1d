/*
 * Stateless button listener that dismisses the dialog, whatever button index it is given.
 */
package app.dialog

import android.content.DialogInterface

object DismissDialogHandler : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
