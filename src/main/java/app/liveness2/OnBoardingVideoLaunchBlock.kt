package app.liveness2

import androidx.lifecycle.Observer
import app.ui.liveness.LivenessResult

/**
 * LivenessDialogController's observer of the liveness session (its viewObserver field): each
 * session result goes to the delegate attached to the controller.
 */
internal class OnBoardingVideoLaunchBlock(val controller: LivenessDialogController) : Observer<LivenessResult> {
    override fun onChanged(value: LivenessResult) {
        controller.livenessDelegate?.zoomSessionResponse(value)
    }
}
