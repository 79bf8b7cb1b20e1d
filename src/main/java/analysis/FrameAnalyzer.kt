package analysis

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import net.talriria.android.idlive.face.camera.process.FrameProcessor
import photo.BitmapPhoto
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The face camera's frame analyzer, for CameraX or, with external capture, the IAD controller's
 * frames. Once [isCapturing] is set, the next frame goes to [listener] as the captured picture;
 * otherwise, while [isEnabled] is set, the next frame goes to [recordingListener] as JPEG bytes.
 * Both flags are one-shot: the frame that uses one clears it. A failed frame is logged and
 * reported to the screen's [Listener.onCameraError] on the main thread. Other frames go to the screen's face detection
 * when face capture is on ([Listener.detectFace]).
 */
class FrameAnalyzer(
    private val screen: Listener,
    val faceCaptureEnabled: Boolean,
    val externalCapture: Boolean,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase?,
) : ImageAnalysis.Analyzer, FrameProcessor {

    val isEnabled = AtomicBoolean(false)
    val isCapturing = AtomicBoolean(false)
    var listener: ((BitmapPhoto) -> Unit)? = null
    var recordingListener: ((ByteArray) -> Unit)? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun analyze(image: ImageProxy) {
        // A frame the screen's face detection takes is closed by the detection's result handlers.
        var detecting = false
        try {
            if (isCapturing.compareAndSet(true, false)) {
                listener?.invoke(BitmapPhoto(image.toBitmap(), image.imageInfo.rotationDegrees))
            } else {
                if (isEnabled.compareAndSet(true, false)) {
                    val jpeg = ByteArrayOutputStream()
                    image.toBitmap().compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg)
                    recordingListener?.invoke(jpeg.toByteArray())
                }
                detecting = faceCaptureEnabled && screen.detectFace(image)
            }
        } catch (e: Exception) {
            loggingHandler?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, "Frame analysis failed", e)
            mainHandler.post { screen.onCameraError(e) }
        } finally {
            if (!detecting) image.close()
        }
    }

    override fun process(image: ImageProxy) = analyze(image)

    /** The face camera screen the analyzer serves. */
    interface Listener {
        fun onDetectionResult(result: FaceDetectionResultModel)
        fun capturePhoto()
        fun isExternalCaptureEnabled(): Boolean
        fun startCameraSession()
        fun isFrontFacingSessionActive()
        fun onCameraError(throwable: Throwable)
        fun startRecording()
        fun stopRecording()
        /** Whether the screen's face detection took the frame (then it closes it). */
        fun detectFace(image: ImageProxy): Boolean
    }

    private companion object {
        const val JPEG_QUALITY = 90
    }
}
