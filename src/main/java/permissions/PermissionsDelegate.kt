package permissions

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** The camera permission of a camera screen: whether it is held, and asking for it. */
class PermissionsDelegate(private val fragment: Fragment) {
    /** Which request the screen's next permission answer belongs to (3: after a camera restart). */
    var requestCode = 0

    fun isCameraPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED

    fun arePermissionsGranted(): Boolean = isCameraPermissionGranted()

    fun hasPermissions(): Boolean = isCameraPermissionGranted()

    /** The answer goes to the callback [launcher] was registered with. */
    fun requestCameraPermission(launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.CAMERA)
    }

    fun requestPermissions(launcher: ActivityResultLauncher<String>) = requestCameraPermission(launcher)
}
