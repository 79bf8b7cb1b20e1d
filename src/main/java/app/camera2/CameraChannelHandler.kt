/*
 * Implements three callback interfaces in one class, and each entry point casts target to the type
 * it needs, so an instance only works through the entry point that matches what it was built with.
 * onResult turns a camera permission answer for a face capture fragment into one of three
 * outcomes: starting the camera, asking again, or showing a denial. attach hands precapture work
 * and its completer to the controller's executor. onMessage routes a channel message to one of two
 * generated APIs, chosen by flag.
 */
package app.camera2

import androidx.appcompat.widget.l1
import app.camera.FaceCaptureFragment
import app.futures.AsyncAdapter
import app.permission.PermissionState
import app.result.ResultCallback
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.flutter.plugins.webviewflutter.GeneratedAndroidWebView

class CameraChannelHandler(
    @JvmField val target: Any?,
    @JvmField val flag: Int,
) : AsyncAdapter.Attacher<Any?>, BasicMessageChannel.MessageHandler<Any?>, ResultCallback<Any?> {

    override fun onResult(result: Any?) {
        val fragment = target as FaceCaptureFragment
        val granted = result as Boolean
        val permissionHelper = fragment.getPermissionHelper()
        // Map the camera permission result to a permission state
        val state: PermissionState = if (granted) {
            PermissionState.Granted
        } else if (permissionHelper.host.shouldShowRequestPermissionRationale("android.permission.CAMERA") && permissionHelper.requestCount > 0) {
            PermissionState.ShowRationale
        } else {
            PermissionState.Denied
        }
        if (state == PermissionState.Granted) {
            fragment.getPermissionHelper().requestCount = 3
            val activity = fragment.activity
            (activity as DIProvidingBaseActivity).setCameraPermissionSystemDialogOpen(false)
            fragment.startCamera()
            fragment.mainHandler.postDelayed(l1(fragment, 1), 100L)
        } else if (state == PermissionState.ShowRationale) {
            fragment.getPermissionHelper().requestPermission(fragment.permissionLauncher)
        } else if (state == PermissionState.Denied) {
            fragment.showPermissionDenied()
        } else if (state == PermissionState.PermanentlyDenied) {
            fragment.showPermissionDenied()
        } else if (state == PermissionState.NotRequested) {
            fragment.showPermissionDenied()
        }
    }

    override fun attach(completer: AsyncAdapter.Completer<Any?>): Any? {
        val controller = target as AePrecaptureController
        // The completer is passed into the task that runs on the controller's executor, and attach
        // itself does not complete it.
        val task = PrecaptureTask(controller, completer, 0)
        controller.executor.execute(task)
        return "triggerAePrecapture"
    }

    // Dispatches the channel message to the API selected by [flag]
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (flag) {
            2 -> SharedPreferencesAsyncApi.Companion.c(target as SharedPreferencesAsyncApi, message, reply)
            else -> GeneratedAndroidWebView.WebViewHostApi.b(target as GeneratedAndroidWebView.WebViewHostApi, message, reply)
        }
    }
}
