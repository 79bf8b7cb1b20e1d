package facedetection

import android.graphics.Rect
import android.widget.ImageView
import androidx.camera.core.ImageProxy
import app.camera.DetectionResultHandler
import com.gallaza.gallazaSdk.camerasession.facecamerasession.domain.utils.ConstsFaceDetection
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import app.norvelor.NorveLorCache
import common.model.DensityUtils

/**
 * Analyzer for detecting faces in the camera stream.
 *
 * @param faceDetectorResult Callback for detection results.
 * @param imageProxy The [ImageProxy] providing the image data.
 * @param controller The controller managing the analysis state.
 * @param ovalView The oval view to check for face positioning when [faceView] is absent.
 * @param faceView View for extracting face closely.
 * @param screenHeight Divisor applied to the oval's vertical bounds.
 * @param screenWidth Divisor applied to the oval's horizontal bounds.
 */
class FaceDetectionAnalyzer(
    private val faceDetectorResult: DetectionResultHandler,
    private val imageProxy: ImageProxy,
    private val controller: FaceDetectionController,
    private val ovalView: ImageView?,
    private val faceView: ImageView?, // to extract the face closely
    private val screenHeight: Float,
    private val screenWidth: Float,
) : Function1<List<qe.a_2>?, Unit> {

    /**
     * Every return path closes imageProxy exactly once. CameraX delivers no further frame to the
     * analyzer until the current one is closed.
     */
    override fun invoke(faces: List<qe.a_2>?) {

        if (faces.isNullOrEmpty()) { // scenario - no face found
            faceDetectorResult.invoke(FaceDetectionResultModel.FaceNotDetected)
            imageProxy.close()

            return
        }

        // here we are sure that list is not empty

        if (faces.size > 1) { // only one face is allowed
            faceDetectorResult.invoke(FaceDetectionResultModel.TooManyFaces)
            imageProxy.close()
            return
        }

        // The list holds exactly one face here. This fallback only satisfies the nullable type,
        // and it still closes the frame.
        val face = faces.firstOrNull() ?: kotlin.run {
            imageProxy.close()
            return
        }

        val ovalRectLeft: Float
        val ovalRectRight: Float
        val ovalRectTop: Float
        val ovalRectBottom: Int

        // faceView takes precedence over ovalView. Its bounds shrink by the cached side padding (0
        // when there is none) and by 24dp at top and bottom. For example, left 100, padding 20 and
        // screenWidth 2 give (100 + 20) / 2 = 60.
        if (faceView != null) {
            ovalRectLeft = (faceView.left + (NorveLorCache.padding?.leftAndRight ?: 0f)) / screenWidth
            ovalRectRight = (faceView.right - (NorveLorCache.padding?.leftAndRight ?: 0f)) / screenWidth
            ovalRectTop = (faceView.top + DensityUtils.dpToPx(24)) / screenHeight
            ovalRectBottom = faceView.bottom - DensityUtils.dpToPx(24)

        } else {
            // ovalView must be non-null when faceView is null, or the !! throws a
            // NullPointerException.
            ovalRectLeft = ovalView!!.left / screenWidth
            ovalRectRight = ovalView.right / screenWidth
            ovalRectTop = ovalView.top / screenHeight
            ovalRectBottom = ovalView.bottom
        }

        // Neither branch scales the bottom, so it is divided here once for either view.
        val ovalRectBottomAbsolute: Float = ovalRectBottom / screenHeight

        val faceRect: Rect = face.a
        val faceRectLeft: Int = faceRect.left
        val faceRectRight: Int = faceRect.right
        val faceRectBottom: Int = faceRect.bottom
        val faceRectTop: Int = faceRect.top

        // Check is face inside the oval container
        val isFaceInside = ovalRectLeft < faceRectLeft &&
                ovalRectRight > faceRectRight &&
                ovalRectTop < faceRectTop &&
                ovalRectBottomAbsolute > faceRectBottom

        // The bounds use strict inequalities, so a face edge equal to an oval edge counts as
        // outside.
        if (isFaceInside) {

            // Oval width over face width: a larger ratio means a smaller face. An oval of 600 and
            // a face of 200 give 3.0, which is too far if above the small-face threshold.
            val faceWidthPercent = (ovalRectRight - ovalRectLeft) / (faceRectRight - faceRectLeft)
            val isFaceTooFarAway =
                faceWidthPercent > ConstsFaceDetection.faceDetectionSmallFaceThreshold

            if (isFaceTooFarAway) {
                faceDetectorResult.invoke(FaceDetectionResultModel.FaceTooFarAway)
                imageProxy.close()
                return
            }

            if (controller.isEyeDetectionEnabled()) {
                val leftEyeProbability =
                    if (face.d < 0 || face.d > 1) null else
                        face.d
                var isLeftEyeClosed = false
                leftEyeProbability?.let {
                    // Probabilities outside 0..1 become null and skip the check. Below 0.30 counts
                    // as closed.
                    if (it < 0.30) {
                        faceDetectorResult.invoke(FaceDetectionResultModel.EyesClosed)
                        isLeftEyeClosed = true
                    }
                }

                val rightEyeProbability =
                    if (face.c < 0 || face.c > 1) null else
                        face.c
                var isRightEyeClosed = false
                rightEyeProbability?.let {
                    // Each closed eye reports EyesClosed on its own, so two closed eyes report it
                    // twice for one frame.
                    if (it < 0.30) {
                        faceDetectorResult.invoke(FaceDetectionResultModel.EyesClosed)
                        isRightEyeClosed = true
                    }
                }

                // both eyes are checked before giving up on this frame
                if (isLeftEyeClosed || isRightEyeClosed) {
                    imageProxy.close()
                    return
                }
            }
            // Frame acceptance is paused before the result is sent. The runnable runs on the main
            // looper 1500 ms later.
            controller.isReadyForNextFrame.set(false)
            controller.mainHandler.postDelayed(
                ReadyForNextFrameRunnable(controller),
                1500L
            )
            faceDetectorResult.invoke(FaceDetectionResultModel.FaceInsideOval)

        } else {
            // face is outside the oval: tell whether it is too close or just misplaced
            val faceWidthPercent = (ovalRectRight - ovalRectLeft) / (faceRectRight - faceRectLeft)
            // An oval of 600 and a face of 500 give 1.2. A ratio below the big-face threshold
            // means the face is wide relative to the oval, so it is reported as too close.
            val isOvalTooBig =
                faceWidthPercent < ConstsFaceDetection.faceDetectionBigFaceThreshold
            if (isOvalTooBig) {
                faceDetectorResult.invoke(FaceDetectionResultModel.FaceTooClose)
            } else {
                faceDetectorResult.invoke(FaceDetectionResultModel.FaceOutsideOval)
            }
        }

        imageProxy.close()
    }
}
