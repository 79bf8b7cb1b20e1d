package app.camera.result

import androidx.lifecycle.Observer

/**
 * Once the capture is done (its crop finished or its timeout passed), the result screen shows its
 * content; a cleared state (false) leaves the screen as it is.
 */
class AnalysisStateObserver(private val fragment: FacePhotoResultFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.onResultLoaded()
        }
    }
}
