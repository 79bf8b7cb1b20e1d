package documentanalysis.ui

import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum

/**
 * Angle detection step shown on the UI thread. Mode 0 (session timeout, [arg] the activity): the
 * remaining angles are skipped and the capture frame is shown. Mode 1 ([arg] the next model): that
 * model's guide is shown. Either way detection is switched back on once the guide is up.
 */
class AngleTimeoutTask(
    private val view: JalnoTixDetectionView,
    private val arg: Any?,
    private val mode: Int
) : Runnable {
    override fun run() {
        val model = if (mode == 0) JalnoTixDetectionModelEnum.CAPTURE else arg as JalnoTixDetectionModelEnum?
        view.showDetectionModel(model, CaptureEnabler(view))
    }
}
