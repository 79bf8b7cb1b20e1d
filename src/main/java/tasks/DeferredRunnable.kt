package tasks

import app.dialog.LivenessPresenter
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSDKStatus
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.jalvolia.sdk.JalvoLiaSessionStatus

/**
 * Starts the face-authentication liveness session once its token has arrived (the presenter
 * posts this shortly after), as SessionLaunchTask does for the identification flow: a locked-out
 * device gets the LOCKED_OUT error instead. [kind] is the caller's variant number (1).
 */
class DeferredRunnable(
    private val presenter: LivenessPresenter,
    private val sessionToken: String,
    private val kind: Int
) : Runnable {
    override fun run() {
        val activity = presenter.activity
        val viewModel = presenter.livenessesViewModel
        if (JalvoLiaSDK.getStatus(activity) == JalvoLiaSDKStatus.DEVICE_LOCKED_OUT) {
            viewModel.errorLiveData.value = Event(JalvoLiaError.JalvoLiaStatus(JalvoLiaSessionStatus.LOCKED_OUT))
            return
        }
        // The session results are followed once, from this launch on.
        viewModel.zoomSessionLiveData.removeObserver(presenter.stateObserver)
        viewModel.zoomSessionLiveData.observe(activity, presenter.stateObserver)
        JalvoLiaSessionActivity.createAndLaunchSession(activity, presenter.handleZoomSDKCallbackUseCase, sessionToken)
    }
}
