package app.sydevio

import androidx.lifecycle.Observer
import app.ui.capture.CaptureState

/**
 * The take-photo button follows the capture state: usable in manual capture, disabled (half
 * transparent) while a photo is being taken or auto-capture runs.
 */
internal class CaptureStateObserver(private val fragment: DocumentCameraPreviewFragment) : Observer<CaptureState> {
    override fun onChanged(value: CaptureState) {
        val enabled = value is CaptureState.ManualCaptureState
        fragment.takePhotoFabV2.isEnabled = enabled
        fragment.takePhotoFabIconV2.alpha = if (enabled) 1f else 0.5f
    }
}
