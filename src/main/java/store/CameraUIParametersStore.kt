package store

import app.ui.capture.CaptureState
import common.model.IntPair
import photo.BitmapPhoto

/**
 * The face camera's last capture, kept for its crop: the picture, the preview size it was taken
 * at, and how it was taken. [reset] drops all three, as leaving the camera for an upload does.
 */
internal class CameraUIParametersStore {
    var bitmapPhoto: BitmapPhoto? = null
    var previewSize: IntPair? = null
    var cameraLibrary: CaptureState? = null

    fun reset() {
        bitmapPhoto = null
        previewSize = null
        cameraLibrary = null
    }
}
