/*
 * Turns a saved face JPEG into a BitmapPhoto that is downscaled to fit 640x960 and tagged with its
 * EXIF rotation, then hands it to the fragment's capture result. A failed save releases the camera
 * instead.
 */
package app.camera

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import photo.BitmapPhoto
import java.io.File

internal class PhotoSavedCallback(
    private val fragment: FaceCaptureFragment,
    private val file: File
) : ImageCapture.OnImageSavedCallback {

    /**
     * CameraX calls this on the executor given to takePicture, which is the fragment's
     * cameraExecutor.
     */
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "capturex_face_taken")
        val uri: Uri = output.savedUri ?: Uri.fromFile(file)
        val bitmap = with(fragment) { uri.loadBitmap() }
        // EXIF orientation value mapped to rotation in degrees
        val rotation = when (androidx.exifinterface.media.ExifInterface(uri.path!!).getAttributeInt("Orientation", 1)) {
            3 -> 180
            6 -> 90
            8 -> 270
            else -> 0
        }
        var resized = bitmap

        // An image shrinks only when both sides exceed 640x960, and it keeps its aspect ratio. For
        // example, 1080x1920 scales by min(640/1080, 960/1920) = 0.5 to 540x960, while 1000x900 is
        // left as it is.
        if (resized.width > 640 && resized.height > 960) {
            val scaleMatrix = Matrix().apply {
                this.setRectToRect(
                    RectF(0f, 0f, resized.width.toFloat(), resized.height.toFloat()),
                    RectF(
                        0f, 0f,
                        640f, 960f
                    ),
                    Matrix.ScaleToFit.CENTER
                )
            }


            resized = Bitmap.createBitmap(
                resized, 0, 0, resized.width,
                resized.height, scaleMatrix, true
            )
        }

        val photoModel = BitmapPhoto(resized, rotation)

        val cameraXCaptureState =
            CaptureState.CameraXCaptureState(CameraXPhotoTakingType.WITH_PICTURE)

        fragment.showCaptureResult(photoModel, cameraXCaptureState)

        // The temporary file is removed only after the result has been handed on.
        if (file.exists()) {
            file.delete()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        fragment.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.CAMERALOG.tag,
            "capturex_face_error_$exception"
        )
        // A failed save shows no result; the camera is released.
        fragment.cameraCroppingViewModel.releaseCamera()
    }
}
