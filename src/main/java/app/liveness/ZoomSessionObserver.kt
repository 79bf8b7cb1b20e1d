/*
 * Passes each session result from a use case to zoomSessionLiveData via setValue, so it must run
 * on the main thread, logging it first when debugEnabled.
 */
package app.liveness

import android.util.Log
import app.ui.liveness.LivenessResult
import kotlin.jvm.internal.Lambda

class ZoomSessionObserver(private val viewModel: LivenessViewModel) : Lambda<Unit>(1), Function1<LivenessResult, Unit> {
    override fun invoke(event: LivenessResult) {
        if (viewModel.debugEnabled) Log.d(
            viewModel.logTag,
            "zoom session response from UseCase: $event"
        )
        viewModel.zoomSessionLiveData.setValue(event)
    }
}
