/*
 * Answers Flutter method-channel calls by starting one of two SDK flows, identification or face
 * authentication, each with the authToken sent from Dart. Each start registers a one-shot
 * activity-result launcher keyed by the result extra name. When the SDK's activity returns, the
 * launcher removes itself and answers the waiting Result with a map of status values, or with
 * null. Any other method name is answered with notImplemented.
 */
package util

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.GallazaIdentificationResult
import com.gallaza.gallazaSdk.faceauthentication.api.FaceAuthenticationInitialization
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** Handles the "io.p100.utils" channel of [io.p100.app.MainActivity]. */
class UtilsCallHandler(private val activity: Activity) : MethodChannel.MethodCallHandler {
    /**
     * The two start branches return without answering Dart; their answer comes later from the
     * launcher callback.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startIdentification" -> {
                // The !! throws if Dart sent no authToken, so this flow needs the argument.
                val settings = GallazaSettingsV2().apply { authToken = call.argument<String>("authToken")!! }
                GallazaController.getInstance().initializeGallazaSDKV2WithManual(
                    activity, resultLauncher(GallazaController.GALLAZA_IDENTIFICATION_RESULT, result), settings)
            }
            "startFaceAuthentication" -> {
                // Here the token is passed on as read, so a missing argument reaches the
                // initialization as null.
                val initialization = FaceAuthenticationInitialization(call.argument<String>("authToken"), isFaceAuthentication = true)
                GallazaController.getInstance().initializeFaceAuthenticationSDKV2(
                    activity, resultLauncher(GallazaController.GALLAZA_FACE_AUTHENTICATION_RESULT, result), initialization)
            }
            else -> result.notImplemented()
        }
    }

    /** Answers Dart once the SDK's activity finishes, with its [extra] as a map (null when it set none). */
    private fun resultLauncher(extra: String, result: MethodChannel.Result): ActivityResultLauncher<Intent> {
        // lateinit lets the callback refer to its own launcher; the callback can only run after
        // the assignment has finished.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // Registered on the registry without a lifecycle owner, so the launcher stays registered
        // until unregister is called below.
        launcher = (activity as ComponentActivity).activityResultRegistry.register(extra, ActivityResultContracts.StartActivityForResult()) {
            // Unregistering first makes each launcher serve a single result.
            launcher.unregister()
            // An identification result gives both status names and both suspected flags, and a
            // face result gives its status name. No data, no extra or any other type gives null.
            result.success(
                when (val value = it.data?.getParcelableExtra<android.os.Parcelable>(extra)) {
                    is GallazaIdentificationResult -> mapOf(
                        "autoIdentificationStatus" to value.autoIdentificationStatus.name,
                        "manualIdentificationStatus" to value.manualIdentificationStatus.name,
                        "autoSuspected" to value.suspectedIdentificationStatus.autoSuspected,
                        "manualSuspected" to value.suspectedIdentificationStatus.manualSuspected,
                    )
                    is FaceAuthenticationResult -> mapOf("faceAuthenticationStatus" to value.faceAuthenticationStatus.name)
                    else -> null
                }
            )
        }
        // Returned unlaunched, for the initialization call to start the SDK's activity with.
        return launcher
    }
}
