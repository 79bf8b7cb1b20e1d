/*
 * Dialog click listener that dismisses the dialog whatever button index was pressed.
 */
package app.flow

import android.content.DialogInterface

object DismissDialogAction : Function2<DialogInterface, Int, Unit> {

    override fun invoke(dialog: DialogInterface, index: Int) {
        dialog.dismiss()
    }
}
