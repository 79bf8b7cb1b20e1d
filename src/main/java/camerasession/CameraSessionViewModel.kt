package camerasession

import androidx.lifecycle.ViewModel
import camerautil.AspectRatios
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType
import java.util.concurrent.ExecutorService

/**
 * State of one camera screen: the executor that analyses its frames, and how its photo is taken
 * (a picture from the capture use case, or a frame the analyser keeps).
 */
class CameraSessionViewModel : ViewModel() {
    var executor: ExecutorService? = null

    internal var photoTakingType: CameraXPhotoTakingType = CameraXPhotoTakingType.WITH_PICTURE

    internal val captureMode: CameraXPhotoTakingType get() = photoTakingType

    fun calculateAspectRatio(width: Int, height: Int): Int = AspectRatios.aspectRatioFor(width, height)

    override fun onCleared() {
        executor?.shutdown()
    }
}
