package app.flow

import android.content.DialogInterface

/** The OK button of the file-too-large alert (UploadResultHandler): closes the alert. */
class PdfSizeDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
