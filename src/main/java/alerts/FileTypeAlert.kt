package alerts

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.p100.app.R

/**
 * The question which kind of file the user uploads: [fileAcceptListener] answers the positive
 * button, [fileRejectListener] the negative one.
 */
object FileTypeAlert {

    @JvmStatic
    fun build(
        activity: Activity,
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        @StringRes fileRejectTitleRes: Int,
        @StringRes fileAcceptTitleRes: Int,
        fileAcceptListener: DialogInterface.OnClickListener,
        fileRejectListener: DialogInterface.OnClickListener
    ): AlertDialog.Builder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        .setTitle(titleRes)
        .setMessage(descriptionRes)
        .setPositiveButton(fileAcceptTitleRes, fileAcceptListener)
        .setNegativeButton(fileRejectTitleRes, fileRejectListener)
}
