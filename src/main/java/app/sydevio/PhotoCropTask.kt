package app.sydevio

import app.camera.presentation.CameraViewModel
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import photo.BitmapPhoto

/**
 * Hands a captured document photo to cropping (against the preview size and the fragment's crop
 * scale), and shows the photo result. Nothing happens once the fragment has no activity.
 */
internal class PhotoCropTask(
    private val fragment: DocumentCameraFragment,
    private val photo: BitmapPhoto,
    private val state: CaptureState
) : Runnable {
    override fun run() {
        val activity = fragment.activity ?: return
        CameraViewModel.startCapture(
            fragment.cameraCroppingViewModel,
            photo,
            fragment.cameraPreviewSize,
            PhotoToCroppingType.DOCUMENT_RECTANGLE,
            fragment.cropScale,
            state,
            activity
        )
        // The photo result shows the crop as it comes (it observes the cropping state).
        fragment.gallazaMainViewModel.navigation.showDocumentPhotoResult.value = Event(true)
    }
}
