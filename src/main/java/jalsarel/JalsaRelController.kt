/*
 * Schedules delayed angle-detection work on the main thread, plus an optional session timeout;
 * each task receives this controller and its atomic flags. Construction loads the angle models
 * from the partner info. If OpenCV is not loaded, it logs that and sets the global default timeout
 * to 4000 ms. startDetection posts a JalsaRelTask after that timeout, and stopDetection cancels
 * pending work on mainHandler only.
 */
package jalsarel

import android.os.Handler
import android.os.Looper
import app.encoding.OpenCvLoader
import app.flow2.FlowController
import app.vision.geometry.DefaultTimeouts
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models.JalnoTixDetectionModelEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import jo.z_2
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class JalsaRelController(
    private val angleModelsRepository: FlowController,
    gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
) {
    var angleModels : ArrayList<JalnoTixDetectionModelEnum> = ArrayList()
    var currentAngle : JalnoTixDetectionModelEnum?  = JalnoTixDetectionModelEnum.CAPTURE
    val detectionActive = AtomicBoolean(true)
    val modelTimedOut = AtomicBoolean(false)
    val sessionTimedOut = AtomicBoolean(false)

    val mainHandler = Handler(Looper.getMainLooper())

    val timeoutHandler = Handler(Looper.getMainLooper())

    init {
        loadAngleModels()
        if(!OpenCvLoader.isLoaded()) {
            gallazaInternalLoggingHandlerUseCase.logEvent (
                GallazaLoggingTypeEnum.JALSAREL.tag,
                "openCVNotLoaded",
                Throwable("openCVNotLoaded")
            )
            DefaultTimeouts.timeoutMillis = 4000L
        }
    }

    fun stopDetection() {
        // Passing null clears every pending callback on mainHandler. timeoutHandler is separate,
        // so a pending session timeout still runs.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun startDetection(withSessionTimeout : Boolean){
        mainHandler.postDelayed(
            JalsaRelTask(this),
            DefaultTimeouts.timeoutMillis
        )
        // detectionActive is reset to true only when a session timeout is scheduled; that timeout
        // task fires after 40 seconds.
        if (withSessionTimeout) {
            detectionActive.set(true)
            timeoutHandler.postDelayed(JalsaRelTimeoutTask(this), 40000L)
        }
    }

    fun loadAngleModels() {
        angleModels = ArrayList(angleModelsRepository.partnerInfo.jalnoTixModels)
        // currentAngle is recomputed from the freshly copied list each time the models are loaded.
        currentAngle = z_2.P(angleModels)
    }
}
