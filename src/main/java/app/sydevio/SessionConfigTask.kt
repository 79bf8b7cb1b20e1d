package app.sydevio

import androidx.fragment.app.Fragment
import app.zallelix.GallazaCaptureFragment

/**
 * Kind 0, auto-capture, posted 2 s after the camera starts on a step that allows it: starts the
 * automatic document detection of the document camera. Kind 1, posted by the document photo result
 * screen 200 ms after it confirmed the capture: drops that capture's check results (photo and face
 * state), as the face photo result does when it submits.
 */
class SessionConfigTask(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (fragment as DocumentCameraFragment).detectionController?.start()
            else -> (fragment as GallazaCaptureFragment).cameraCroppingViewModel.resetAnalysis()
        }
    }
}
