/*
 * Forwards a frame-based capture, meaning a bitmap and a rotation already worked out by the
 * caller, to the fragment's showCaptureResult as a WITH_FRAMES capture, after logging the event.
 */
package app.sydevio

import android.graphics.Bitmap
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import photo.BitmapPhoto

internal class FramePhotoHandler(val controller: DocumentCameraPreviewFragment) {
    fun onFramePhotoTaken(bitmap: Bitmap, rotation: Int) {
        val c = controller
        // Po nasnímaní fotky zalogujem udalosť a odošlem bitmapu + rotáciu do handlePhoto.
        c.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "framex_doc_taken")
        // The rotation passes through unchanged, because there is no EXIF lookup and no file to
        // clean up here.
        c.showCaptureResult(
            BitmapPhoto(bitmap, rotation),
            CaptureState.CameraXCaptureState(CameraXPhotoTakingType.WITH_FRAMES)
        )
    }
}
