package app.flow

import androidx.lifecycle.Observer
import app.ui.liveness.LivenessResult

/**
 * The activity's side of a liveness result: a result that asks for the check to be presented
 * again starts the liveness session anew; the results screen handles the others.
 */
class LivenessResultObserver(private val owner: ResultObserverBinder) : Observer<LivenessResult> {
    override fun onChanged(value: LivenessResult) {
        val retry = when (value) {
            is LivenessResult.Successful -> value.shouldRetryPresentation
            is LivenessResult.NotInitialized -> value.shouldRetryPresentation
            is LivenessResult.NotSuccessfulNeedsRetry -> value.shouldRetryPresentation
            is LivenessResult.NotSuccessfulWithoutRetries -> value.shouldRetryPresentation
        }
        if (retry) owner.jalvoLiaLivenessUseCaseProvider.startLiveness()
    }
}
