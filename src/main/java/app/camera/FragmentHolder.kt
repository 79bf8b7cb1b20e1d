package app.camera

import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import photo.BitmapPhoto

/**
 * Holds the fragment. capturePhoto installs it as frameAnalyzer's listener when capturing
 * with frames; the captured frame goes to the fragment's capture result like a saved picture does.
 */
internal class FragmentHolder(
    private val fragment: FaceCaptureFragment
) : (BitmapPhoto) -> Unit {
    override fun invoke(photo: BitmapPhoto) {
        fragment.showCaptureResult(photo, CaptureState.CameraXCaptureState(CameraXPhotoTakingType.WITH_FRAMES))
    }
}
