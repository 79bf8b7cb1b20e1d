package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/** Builders of the SDK's choice dialogs. */
object DialogFactory {
    /**
     * Asks which kind of file to upload for a document step: the positive button picks a PDF, the
     * negative one an image.
     */
    fun fileTypeDialogBuilder(
        context: Context,
        @StringRes title: Int,
        @StringRes description: Int,
        @StringRes pdfButton: Int,
        @StringRes imageButton: Int,
        onPdfSelected: DialogInterface.OnClickListener,
        onImageSelected: DialogInterface.OnClickListener,
    ): AlertDialog.Builder = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton(pdfButton, onPdfSelected)
        .setNegativeButton(imageButton, onImageSelected)
}
