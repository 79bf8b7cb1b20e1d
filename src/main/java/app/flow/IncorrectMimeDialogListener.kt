package app.flow

import android.content.DialogInterface

/** The OK button of the wrong-file-type alert (UploadResultHandler): closes the alert. */
class IncorrectMimeDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
