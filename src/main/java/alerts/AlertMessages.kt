package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.p100.app.R

/** The SDK's yes/no alerts. */
object AlertMessages {

    /**
     * Asks whether to leave the identification: the negative button ([exitListener]) keeps the
     * user in it, the positive one ([continueListener]) leaves.
     */
    @JvmStatic
    fun getRestartIdentificationAlertDialog(
        context: Context,
        @StringRes titleResId: Int,
        @StringRes descriptionResId: Int,
        @StringRes negativeButtonNameResId: Int,
        @StringRes positiveButtonNameResId: Int,
        exitListener: (DialogInterface, Int) -> Unit,
        continueListener: (DialogInterface, Int) -> Unit
    ): AlertDialog.Builder = AlertDialog.Builder(context, R.style.GallazaStyleAlertDialog)
        .setTitle(titleResId)
        .setMessage(descriptionResId)
        .setNegativeButton(negativeButtonNameResId, exitListener)
        .setPositiveButton(positiveButtonNameResId, continueListener)
}
