/*
 * Holds the state shared by face frame analysis and its failure listener: two atomic flags, a
 * main-thread Handler, the detector built once in init, and the eye-detection switch. After a face
 * lands inside the oval, the analyzer clears isReadyForNextFrame and posts
 * ReadyForNextFrameRunnable on mainHandler with a 1500 ms delay. sessionInfo must be assigned
 * before partner settings can enable eye checks.
 */
package facedetection

import android.os.Handler
import android.os.Looper
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import faceauth.FaceAuthConfig
import app.flow2.FlowController
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Controller for managing face detection state and resources
 */
class FaceDetectionController internal constructor(
    internal val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase, val settings: GallazaSettingsV2, val faceAuthenticationInfoStore: FaceAuthConfig,
) {
    /**
     * While null, eye detection outside face authentication stays off.
     */
    var sessionInfo: FlowController? = null
    val isAnalyzing = AtomicBoolean(true)
    val isReadyForNextFrame = AtomicBoolean(true)
    val mainHandler = Handler(Looper.getMainLooper())
    val faceDetector: re.a_2

    /**
     * The detector is created eagerly in the constructor, so each controller owns exactly one.
     */
    init {
        val detectorOptions2 = qe.d_2(2, 2, 1)
        val serviceFactory: re.d_2 = he.h_2.c().a(re.d_2::class.java)
        val api = serviceFactory.a.b(detectorOptions2) as re.h_2
        val defaultConfig = serviceFactory.b
        val defaultDetectorOptions2: qe.d_2 = detectorOptions2
        faceDetector = re.a_2(api, defaultConfig, defaultDetectorOptions2)
    }

    fun isEyeDetectionEnabled(): Boolean {
        // With face authentication on, the answer is the config's debugLogging flag; otherwise it
        // is the partner's shouldDetectEyes, defaulting to false when session or partner info is
        // null.
        val isDebug = if (settings.faceAuthenticationInitialization.isFaceAuthentication) {
            faceAuthenticationInfoStore.debugLogging
        } else {
            sessionInfo?.partnerInfo?.shouldDetectEyes ?: false
        }

        return isDebug
    }
}
