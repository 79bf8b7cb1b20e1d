package app.identification.results

import androidx.lifecycle.Observer
import app.ui.liveness.LivenessResult

/**
 * Hands each liveness result posted while the results screen is shown to the screen.
 */
internal class ScanState(private val fragment: GarveLioFragment) : Observer<LivenessResult> {
    override fun onChanged(value: LivenessResult) {
        fragment.zoomSessionResponse(value)
    }
}
