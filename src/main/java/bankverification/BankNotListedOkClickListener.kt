package bankverification

import android.content.DialogInterface

/** The OK of the "bank not listed" information dialog: it closes the dialog. */
class BankNotListedOkClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
