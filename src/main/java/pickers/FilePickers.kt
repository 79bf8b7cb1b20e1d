package pickers

import android.app.Activity
import android.content.Intent

/** Lets the user pick a file to upload instead of taking a photo; the choice returns under [requestCode]. */
object FilePickers {

    /** A PDF document. */
    @JvmStatic
    fun openDocumentPicker(activity: Activity?, requestCode: Int) {
        open(activity, "application/pdf", requestCode)
    }

    /** An image from the gallery. */
    @JvmStatic
    fun openImagePicker(activity: Activity?, requestCode: Int) {
        open(activity, "image/*", requestCode)
    }

    private fun open(activity: Activity?, mimeType: String, requestCode: Int) {
        activity ?: return
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType)
        activity.startActivityForResult(intent, requestCode)
    }
}
