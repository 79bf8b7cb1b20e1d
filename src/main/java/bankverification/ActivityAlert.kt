package bankverification

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import io.p100.app.R

/**
 * Shows a one-button alert with [title] and [body]; its [okText] button closes it and runs [callback].
 */
fun Activity.alert(title: String, body: String, okText: String, callback: () -> Unit) {
    AlertDialog.Builder(this, R.style.GallazaStyleAlertDialog)
        .setTitle(title)
        .setMessage(body)
        .setPositiveButton(okText) { dialog, _ ->
            dialog.dismiss()
            callback()
        }
        .create()
        .show()
}
