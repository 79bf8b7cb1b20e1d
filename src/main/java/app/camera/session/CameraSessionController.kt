package app.camera.session

import app.country.CountryItem
import app.flow4.DocumentFlow
import io.reactivex.rxjava3.core.Observable
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.QuickFaceDetectionStatus
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse

/** State and actions shared by a camera session. */
interface CameraSessionController {
    fun flipCamera()

    fun setRetryCount(count: Int)

    fun getScore(): Double

    fun getStepCount(): Int

    fun setLoggingHandler(handler: GallazaInternalLoggingHandlerUseCase)

    fun observeSkipAllowed(): Observable<Boolean>

    /**
     * Emits true once the identification session is started (SessionStarter's success emits it through
     * dismissDialog, as does each later dismissDialog): each provider login waits for its first value. The
     * login comes before any photo: its MFA screens lead on to bank verification or the initial view.
     */
    fun getLoginResponse(): Observable<Boolean>

    fun stopSession()

    fun observeUploadResult(): Observable<PhotoUploadResultModel>

    fun pauseSession()

    /** Null until setMiraliaLoginResponse has run. */
    fun getMiraliaLoginResponse(): MiraliaLoginResponse?

    fun applyProcessState(flow: DocumentFlow)

    fun resumeSession()

    fun setStepIndex(index: Int)

    fun startCapture()

    fun setDocumentCallback(country: CountryItem?)

    fun retryStep()

    fun showProgress()

    fun clearPhotos()

    fun observeFaceReady(): Observable<Boolean>

    fun closeCamera()

    fun onCameraReady()

    /** Null until applyProcessState or analyzeProcessState has run. */
    fun getCurrentFlow(): DocumentFlow?

    fun isFaceDetected(): Boolean

    fun getQuickFaceDetectionStatus(): QuickFaceDetectionStatus

    fun hideOverlay()

    fun disableFlash()

    fun setRetakeSteps(retakeSteps: RetakeSteps?)

    fun onPhotoFlowReady()

    fun showHelp()

    fun dismissDialog()

    fun reportError(message: String, status: Status)

    /** Null until setDocumentCallback has run. */
    fun getSelectedCountry(): CountryItem?

    fun getAttemptCount(): Int

    fun resetCamera()

    fun submitPhoto(result: PhotoUploadResultModel, step: String, skipAnalysis: SkipAnalysisEnum)

    fun isUploadEnabled(): Boolean

    fun analyzeProcessState(flow: DocumentFlow?)

    /** Null until applyProcessState or analyzeProcessState has run. */
    fun getProcessState(): DocumentFlow?

    fun setMiraliaLoginResponse(response: MiraliaLoginResponse?)
}
