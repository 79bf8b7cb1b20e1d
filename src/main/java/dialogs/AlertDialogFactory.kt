package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.p100.app.R

/** Builds the SDK's two-button confirmation alerts (title, message, negative and positive button). */
object AlertDialogFactory {
    fun build(
        context: Context?,
        title: Int,
        message: Int,
        negativeButton: Int,
        positiveButton: Int,
        negativeListener: (DialogInterface, Int) -> Unit,
        positiveListener: (DialogInterface, Int) -> Unit,
    ): AlertDialog.Builder = AlertDialog.Builder(context!!, R.style.GallazaStyleAlertDialog)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setNegativeButton(negativeButton, negativeListener)
        .setPositiveButton(positiveButton, positiveListener)
}
