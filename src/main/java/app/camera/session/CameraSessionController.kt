package app.camera.session

import app.country.CountryItem
import app.flow4.DocumentFlow
import io.reactivex.rxjava3.core.Emitter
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
    fun startSession()

    fun setFailedAttempts(count: Int)

    fun getScore(): Double

    fun getFailedAttempts(): Int

    fun setLoggingHandler(handler: GallazaInternalLoggingHandlerUseCase)

    fun loadingEvents(): Emitter<Boolean>

    fun stopSession()

    fun photoUploadResults(): Observable<PhotoUploadResultModel>

    fun pauseSession()

    /**
     * Declared non-null, so an implementation must return a value even before
     * setMiraliaLoginResponse has run.
     */
    fun getMiraliaLoginResponse(): MiraliaLoginResponse

    fun setCurrentFlow(flow: DocumentFlow)

    fun resumeSession()

    fun setStepIndex(index: Int)

    fun capturePhoto()

    fun setSelectedCountry(country: CountryItem)

    fun retakePhoto()

    fun cancelUpload()

    fun clearState()

    fun cameraReadyEvents(): Emitter<Boolean>

    fun releaseCamera()

    fun openCamera()

    /**
     * Non-null return: a flow must exist here before setCurrentFlow is first called.
     */
    fun getCurrentFlow(): DocumentFlow

    fun isCapturing(): Boolean

    fun getQuickFaceDetectionStatus(): QuickFaceDetectionStatus

    fun enableFlash()

    fun disableFlash()

    fun setRetakeSteps(retakeSteps: RetakeSteps)

    fun onFrameProcessed()

    fun onUploadStarted()

    fun onUploadFinished()

    fun onStatusChanged(message: String, status: Status)

    /**
     * Likewise, a CountryItem is owed before setSelectedCountry has run.
     */
    fun getSelectedCountry(): CountryItem

    fun getStepIndex(): Int

    fun restartSession()

    fun onPhotoUploaded(result: PhotoUploadResultModel, step: String, skipAnalysis: SkipAnalysisEnum)

    fun isSessionActive(): Boolean

    fun setNextFlow(flow: DocumentFlow)

    /**
     * The next flow is held apart from the current one and is also non-null, so a default is
     * needed before setNextFlow.
     */
    fun getNextFlow(): DocumentFlow

    fun setMiraliaLoginResponse(response: MiraliaLoginResponse)
}
