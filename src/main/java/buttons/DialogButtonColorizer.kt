package buttons

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import io.p100.app.R

/** Gives a shown alert's buttons the SDK's main colour (buttons exist only once the dialog shows). */
object DialogButtonColorizer {

    @JvmStatic
    fun colorizeButtons(dialog: AlertDialog, context: Context) {
        val color = ContextCompat.getColor(context, R.color.gallazaMainColorV2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(color)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(color)
    }

    @JvmStatic
    fun colorButtons(dialog: AlertDialog, context: Context) = colorizeButtons(dialog, context)
}
