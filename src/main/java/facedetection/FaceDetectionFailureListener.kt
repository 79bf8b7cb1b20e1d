/*
 * Handles a failed detection task by logging the exception text under the face-detection tag,
 * reporting FaceDetectionFailure to the same result handler the analyzer uses, and closing the
 * frame.
 */
package facedetection

import androidx.camera.core.ImageProxy
import app.camera.DetectionResultHandler
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.google.android.gms.tasks.OnFailureListener

/**
 * OnFailureListener for failed face detection tasks
 */
class FaceDetectionFailureListener(
    private val controller: FaceDetectionController,
    private val faceDetectorResult: DetectionResultHandler,
    private val imageProxy: ImageProxy
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        controller.gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.FACEDETECTION.tag, e.toString())
        faceDetectorResult.invoke(FaceDetectionResultModel.FaceDetectionFailure)
        // Closing the ImageProxy releases the frame back to CameraX; without it, analysis of later
        // frames can stall.
        imageProxy.close()
    }
}
