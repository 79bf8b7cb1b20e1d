/*
 * Handles the outcome of a CameraX capture that targets a file. On success it logs the event and
 * resolves the image's URI. It loads the image as a bitmap through the controller and turns the
 * EXIF orientation into a rotation in degrees. It then hands both to showCaptureResult as a
 * WITH_PICTURE capture and deletes the file. On failure it logs the exception text and calls
 * releaseCamera on cameraCroppingViewModel.
 */
package app.sydevio

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.exifinterface.media.ExifInterface
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import java.io.File
import photo.BitmapPhoto

/**
 * The file is the fallback when CameraX reports no saved URI, and it is removed once a successful
 * capture has been handed on.
 */
internal class DocumentPhotoCallback(
    val controller: DocumentCameraPreviewFragment,
    val file: File
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // Po uložení fotky do súboru ju načítam ako Bitmap a prečítam EXIF orientáciu obrázka.
        controller.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "capturex_doc_taken")
        // Falls back to a file URI built from the constructor's file whenever savedUri is null.
        val uriSavedImage: Uri = outputFileResults.savedUri ?: Uri.fromFile(file)
        val capturedBitmap = with(controller) { uriSavedImage.loadBitmap() }
        // Z EXIF orientácie vyrátam rotáciu a odosielam BitmapPhoto.
        val rotation = with(ExifInterface(uriSavedImage.path!!)){
            when(getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)){
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> {
                    0
                }
            }
        }

        val bitmap = capturedBitmap

        controller.showCaptureResult(
            BitmapPhoto(bitmap, rotation),
            CaptureState.CameraXCaptureState(CameraXPhotoTakingType.WITH_PICTURE)
        )
        // Deletion runs only after showCaptureResult has been called, and the boolean result of
        // delete() is ignored.
        if (file.exists()) {
            file.delete()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        // Pri chybe zalogujem error a oznámim ju ViewModelu.
        controller.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "capturex_doc_error_$exception")
        // No capture result is shown on this path; the only steps are the log entry and the camera
        // release.
        controller.cameraCroppingViewModel.releaseCamera()
    }
}
