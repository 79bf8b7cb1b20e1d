package app.permissions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/** Asks for the camera permission, or opens the app's settings page where the user can grant it. */
object CameraPermissionHelper {

    /** The answer arrives in the activity's onRequestPermissionsResult under [requestCode]. */
    @JvmStatic
    fun requestPermission(activity: Activity?, requestCode: Int) {
        activity ?: return
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), requestCode)
    }

    /** Opens this app's details in the system settings; the return comes back under [requestCode]. */
    @JvmStatic
    fun openSettings(activity: Activity?, requestCode: Int) {
        activity ?: return
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, requestCode)
    }
}
