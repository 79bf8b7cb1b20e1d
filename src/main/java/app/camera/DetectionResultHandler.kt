/*
 * Forwards each face detection result to the main thread by posting a FaceResultRunnable that
 * carries the fragment and the result.
 */
package app.camera

import android.os.Handler
import android.os.Looper
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel

class DetectionResultHandler(
    private val fragment: FaceCaptureFragment
) : Function1<FaceDetectionResultModel, Unit> {

    override fun invoke(result: FaceDetectionResultModel) {
        Handler(Looper.getMainLooper()).post(FaceResultRunnable(fragment, result))
    }
}
