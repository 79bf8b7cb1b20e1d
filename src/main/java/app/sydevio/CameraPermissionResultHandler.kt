/*
 * Serves two roles depending on the target it wraps. As a message handler, it casts the target and
 * passes message and reply to `b`. As a permission result callback, it maps the granted flag to a
 * PermissionState and acts on it.
 */
package app.sydevio

import androidx.activity.result.ActivityResultCallback
import camerapermission.PermissionState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView

class CameraPermissionResultHandler(private val target: Any) :
    ActivityResultCallback<Any?>, BasicMessageChannel.MessageHandler {

    override fun onMessage(
        message: Any?,
        reply: BasicMessageChannel.Reply
    ) {
        // The cast throws if the target does not implement WebSettingsHostApi.
        GeneratedAndroidWebView.WebSettingsHostApi.b(
            target as GeneratedAndroidWebView.WebSettingsHostApi,
            message,
            reply
        )
    }

    override fun onActivityResult(result: Any?) {
        // Both casts throw if the target is not a DocumentCameraFragment or the result is not a
        // non-null Boolean.
        val fragment = target as DocumentCameraFragment
        val granted = result as Boolean

        val permissions = fragment.permissionsDelegateUtil
        val state: PermissionState = when {
            granted -> PermissionState.Granted
            // Rationale needs both the system's rationale flag for the camera permission and a
            // count above zero. If either is missing, a refusal is Denied.
            fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA") &&
                    permissions.requestCode > 0 -> PermissionState.Rationale
            else -> PermissionState.Denied
        }

        when (state) {
            PermissionState.Granted -> {
                // The count is set to 3 on grant.
                fragment.permissionsDelegateUtil.requestCode = 3

                (fragment.activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen = false
                // Bound as on resume: with the frame analysis (its executor) that detection and the angle check read.
                fragment.toggleCamera(true)
                fragment.scheduleRestart()
            }

            // The permission request is launched again through the same launcher.
            PermissionState.Rationale -> fragment.permissionsDelegateUtil.requestCameraPermission(fragment.permissionLauncher)

            // Refused: the camera permission screen (CameraPermissionFragment) asks for it, with the way to the settings.
            PermissionState.Denied -> fragment.restartCamera().also { fragment.gallazaMainViewModel.navigation.showCameraPermission.value = Event(true) }

            PermissionState.Hidden -> fragment.restartCamera()

            PermissionState.Blocked -> fragment.restartCamera()

            else -> {}
        }
    }
}
