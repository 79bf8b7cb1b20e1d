/*
 * Models the three ways a capture can be triggered as a sealed hierarchy, so a when over
 * CaptureState can be exhaustive without an else branch.
 */
package app.ui.capture

import android.graphics.RectF
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType

internal sealed class CaptureState
{
    // Carries no data, so one shared instance stands for every manual capture.
    internal object ManualCaptureState : CaptureState()

    internal data class AutoCaptureState(
        val visibleArea: RectF,
        val isFullyVisible: Boolean,
    ) : CaptureState() {
        override fun toString(): String {
            return "AUTOCAPTURE(visibleArea=$visibleArea, isFullyVisible=$isFullyVisible)"
        }
    }

    internal data class CameraXCaptureState(
        val photoTakingType: CameraXPhotoTakingType,
    ) : CaptureState() {
        override fun toString(): String {
            return "CAMERAX(cameraXPhotoTakingType=$photoTakingType)"
        }
    }
}
