/*
 * Runs one of two actions chosen by mode. Mode 0 forwards the argument runnable to the target
 * executor. Otherwise it starts a liveness session with the given token. If the SDK reports the
 * device locked out, it only posts a locked-out error instead.
 */
package app.camera2

import app.liveness2.LivenessDialogController
import java.util.concurrent.Executor
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSDKStatus
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError

class SessionLaunchTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (target as Executor).execute(argument as Runnable)
            else -> {
                val livenessController = target as LivenessDialogController
                val sessionToken = argument as String
                // The lockout check comes first, so a locked-out device never reaches observer
                // setup or session launch.
                if (JalvoLiaSDK.getStatus(livenessController.activity) == JalvoLiaSDKStatus.DEVICE_LOCKED_OUT) {
                    livenessController.livenessesViewModel.errorLiveData.setValue(Event(JalvoLiaError.JalvoLiaStatus(JalvoLiaSessionStatus.LOCKED_OUT)))
                    // Returning here skips observer registration and the session launch, so the
                    // error event is the only outcome.
                    return
                }
                // Re-attach the session observer so it is registered only once
                livenessController.livenessesViewModel.zoomSessionLiveData.removeObserver(livenessController.viewObserver)
                // Observing with the activity as owner ties delivery of session updates to the
                // activity's lifecycle.
                livenessController.livenessesViewModel.zoomSessionLiveData.observe(livenessController.activity, livenessController.viewObserver)
                // Mark the use case as active
                livenessController.gallazaMainViewModel.errorHandler.rxEnabled = true
                // Launch a new JalvoLia session
                JalvoLiaSessionActivity.createAndLaunchSession(livenessController.activity as GallazaMainActivity, livenessController.handleZoomSDKCallbackUseCase, sessionToken)
            }
        }
    }
}
