/*
 * Coordinates one identification session. It records the chosen document flow, tracks photo
 * uploads per step, and calls the start-process API once four readiness signals have arrived.
 * startIdentificationSession rebuilds the per-session subjects and zips the document, issuer,
 * liveness and all-uploaded subjects into identificationReady. closeCamera listens on
 * identificationReady, calls the API, and then either finishes at once or passes the flow to the
 * result checker. applyProcessState or analyzeProcessState must run first, because submitPhoto and
 * the final hand-off dereference the stored flow with !!.
 */
package app.camera.session

import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.flow2.FlowController
import app.flow4.DocumentFlow
import app.flow4.Step2
import app.flow4.UploadState
import app.identification.callbacks.AutoIdentificationListener
import app.rx.wrappers.IdentificationResultController
import app.rx.wrappers.NetworkServiceHolder
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.RetakeSteps
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils.ObservingIdentificationSessionEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.QuickFaceDetectionStatus
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.Status
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.navigation.domain.models.NFCOptionalFlowType
import com.gallaza.gallazaSdk.providerselection.domain.models.MiraliaLoginResponse
import app.country.CountryItem
import identification.flow.IdentificationController
import identification.results.UploadStatusController
import garvelio.IdentificationResultHandler
import app.camera.CameraSessionFactory
import io.reactivex.rxjava3.core.Observable
import steps.StepStatus
import io.reactivex.rxjava3.subjects.PublishSubject
import stream.ValueSubject

internal class IdentificationSessionController(
    private val libraryLifecycleCompositeDisposable: CompositeDisposable,
    private val lifecycleAwareCompositeDisposable: CompositeDisposable,
    private val identificationSessionDisposable: CompositeDisposable,
    private val sessionData: FlowController?,
    private val storeUploadedPhotosStateUseCase: UploadStatusController,
    private val startProcessingIdentificationAPIUseCase: NetworkServiceHolder,
    private val checkingGarveLioUseCase: IdentificationResultController,
    private val retakeStepsMapper: CameraSessionFactory,
    private val handleErrorUseCase: IdentificationController,
    private val rxJavaUtils: CoroutineProvider,
    private val callbacksHandlingUseCase: IdentificationResultHandler,
    private val updateIdentificationStatusAutoAfterResultsUseCase: AutoIdentificationListener
) : CameraSessionController {

    /**
     * Returned by getAttemptCount, set by setStepIndex, and reset to 0 at the start of every
     * session.
     */
    private var currentStep = 0
    /**
     * Incremented once per getQuickFaceDetectionStatus call and reset only by disableFlash;
     * getScore divides it by BRIGHTNESS_FACTOR.
     */
    private var faceDetectionAttempts = 0
    private var loggingHandler: GallazaInternalLoggingHandlerUseCase? = null
    /**
     * Copy of the session's steps, plus a LIVENESS step when zoom liveliness applies; handed to
     * storeUploadedPhotosStateUseCase.
     */
    private var requirements = ArrayList<Step2>()
    private var extractedData: CountryItem? = null
    private var miraliaLogin: MiraliaLoginResponse? = null
    /**
     * The flow set by applyProcessState or analyzeProcessState; submitPhoto rewrites its states
     * list in place of the old one.
     */
    private var resumed: DocumentFlow? = null

    /**
     * Both triggers are created only in startIdentificationSession, so resumeSession or a skipped
     * or successful submitPhoto called before any session throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var zoomSDKSubjectTrigger: ValueSubject<Boolean>
    private lateinit var allPhotosUploadedTrigger: ValueSubject<Boolean>

    /**
     * Zipped into the readiness signal, but startIdentificationSession does not recreate these
     * two, so they carry over between sessions.
     */
    private var documentSelected = ValueSubject<Boolean>()
    private var documentIssuerSelected = ValueSubject<Boolean>()

    private var uploadResult = PublishSubject.create<PhotoUploadResultModel>()
    private val identificationReady = ValueSubject<Boolean>()
    private var photoReady = ValueSubject<Boolean>()
    private val liveChecksReady = ValueSubject<Boolean>()

    /**
     * One LOADING entry per recognised step when recording is on; reportError settles entries and
     * emits allLoaded once none is still loading.
     */
    private var loadingSteps = ArrayList<StepStatus>()
    private var allLoaded = ValueSubject.of<Boolean>(false)

    /**
     * Returned by getStepCount and overwritten by setRetryCount.
     */
    private var limit = 5
    /**
     * Countdown for isFaceDetected: from 70, the 70th call reaches 0 and upload becomes enabled.
     */
    private var count = 70

    override fun getStepCount(): Int = limit

    override fun setLoggingHandler(loggingHandler: GallazaInternalLoggingHandlerUseCase) {
        this.loggingHandler = loggingHandler
    }

    override fun showHelp() {
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.COUNTRYSELECTION.tag, "CountrySet")
        // Feeds the issuer input of the zip in startIdentificationSession.
        documentIssuerSelected.emit(true)
    }

    override fun dismissDialog() {
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.DOCUMENTSELECTION.tag, "DocumentTypeItemSet")
        // Feeds the document-type input of the zip in startIdentificationSession.
        documentSelected.emit(true)
    }

    override fun submitPhoto(response: PhotoUploadResultModel, step: String, skipAnalysis: SkipAnalysisEnum) {
        // NotSkip only forwards the result; any enum value other than the three listed is ignored.
        when (skipAnalysis) {
            SkipAnalysisEnum.NotSkip -> uploadResult.onNext(response)
            SkipAnalysisEnum.Skip, SkipAnalysisEnum.Success -> {
                // With no step of that name, index is -1, the states stay as they are, and the
                // all-uploaded check below still runs.
                val index = resumed!!.states.indexOfFirst { it.getStep().name.contentEquals(step) }
                if (index > -1) resumed!!.states = resumed!!.states.toMutableList().also { it[index] = UploadState.FinishedUploading(it[index].getStep()) }

                // MIRALIA steps are left out, so a pending MIRALIA upload never holds back the
                // all-uploaded signal.
                val sideStepUpload =
                    resumed!!.states.filter { it.getStep().name != "MIRALIA" }.any { it is UploadState.WaitingToUpload }
                // For example, if FRONT is finished and BACK is still WaitingToUpload, nothing
                // fires; once BACK finishes, the flow controller is told and the fourth zip input
                // emits.
                if (!sideStepUpload) {
                    GallazaUserFlowController.onPhotosUploaded(true)
                    allPhotosUploadedTrigger.emit(true)
                }

                // photoReady is the subject returned by observeSkipAllowed.
                photoReady.emit(true)
                uploadResult.onNext(response)
                // The step is recorded as SUCCESS whether the analysis was skipped or succeeded.
                storeUploadedPhotosStateUseCase.updateStepStatus(
                    step,
                    GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS
                )
            }
            else -> Unit
        }
    }

    override fun getAttemptCount(): Int = currentStep

    override fun onCameraReady() {
        // Keeps only the FRONT entry, so reportError for other steps finds nothing to update.
        loadingSteps.removeAll { it.name != Step.FRONT.jsonName }
    }

    override fun getCurrentFlow(): DocumentFlow? = resumed

    override fun setStepIndex(index: Int) {
        currentStep = index
    }

    override fun setMiraliaLoginResponse(response: MiraliaLoginResponse?) {
        this.miraliaLogin = response
    }

    override fun pauseSession() {
        // Replacing the subject means the zip built by the running session keeps the old instance;
        // later showHelp emissions reach it only after the next startIdentificationSession.
        documentIssuerSelected = ValueSubject()
    }

    override fun applyProcessState(documentTypeClass: DocumentFlow) {
        // NFC is looked up in originalSteps, not steps, and an nfcFlowType that was already chosen
        // is kept.
        if (documentTypeClass.originalSteps.map { it.name }.contains(Step.NFC.jsonName)) {
            if (sessionData != null && sessionData.nfcFlowType == null) {
                sessionData.nfcFlowType = NFCOptionalFlowType.NFC_READING
            }
        }

        resumed = documentTypeClass
        startIdentificationSession(documentTypeClass.steps, ObservingIdentificationSessionEnum.REGULAR)
    }

    override fun analyzeProcessState(documentTypeClass: DocumentFlow?) {
        resumed = documentTypeClass
        // Unlike applyProcessState, this skips the NFC check and throws on a null flow.
        startIdentificationSession(documentTypeClass!!.steps, ObservingIdentificationSessionEnum.ANALYZATION)
    }

    override fun startCapture() {
        loadingSteps.clear()
    }

    override fun onPhotoFlowReady() {
        // Emits only while the subject holds no value yet
        val state = liveChecksReady.value.get()
        if (state == null) {
            liveChecksReady.emit(true)
        }
    }

    override fun setRetakeSteps(steps: RetakeSteps?) {
        // The steps are rebuilt from the mapper's output by name; resumed is left as it was.
        val requirements = retakeStepsMapper.toSteps(steps).map { Step2.SimpleStep(it.toString()) }
        startIdentificationSession(requirements, ObservingIdentificationSessionEnum.RETAKE)
    }

    override fun isFaceDetected(): Boolean {
        // Decrements on every call, even after reaching zero, so the value keeps going negative
        // until clearPhotos or hideOverlay sets it again.
        count--
        return isUploadEnabled()
    }

    override fun getQuickFaceDetectionStatus(): QuickFaceDetectionStatus {
        // Worked sequence: calls 1–4 return LOW_ATTEMPTS, call 5 returns STARTED_LOADING, calls
        // 6–16 return LOADING (16 falls in the range first), and call 17 onward returns SUCCESS.
        faceDetectionAttempts++
        return when {
            faceDetectionAttempts == PROGRESS_START_INDEX -> QuickFaceDetectionStatus.STARTED_LOADING
            faceDetectionAttempts in PROGRESS_START_INDEX..16 -> QuickFaceDetectionStatus.LOADING
            faceDetectionAttempts >= 16 -> QuickFaceDetectionStatus.SUCCESS
            else -> QuickFaceDetectionStatus.LOW_ATTEMPTS
        }
    }

    override fun observeUploadResult(): PublishSubject<PhotoUploadResultModel> {
        return uploadResult
    }

    override fun stopSession() {
        // As in pauseSession, the running zip keeps the previous documentSelected instance, while
        // getLoginResponse returns the new one.
        documentSelected = ValueSubject()
    }

    override fun resetCamera() {
        photoReady = ValueSubject()
    }

    override fun observeSkipAllowed(): ValueSubject<Boolean> {
        return photoReady
    }

    override fun getLoginResponse(): ValueSubject<Boolean> = documentSelected

    override fun observeFaceReady(): ValueSubject<Boolean> {
        return liveChecksReady
    }

    override fun setDocumentCallback(country: CountryItem?) {
        this.extractedData = country
    }

    override fun hideOverlay() {
        count = 0
    }

    override fun disableFlash() {
        faceDetectionAttempts = 0
    }

    override fun flipCamera() {
        // Observers that already took the subject from observeUploadResult stop getting results;
        // submitPhoto now feeds the new instance.
        uploadResult = PublishSubject.create()
    }

    override fun getSelectedCountry(): CountryItem? = extractedData

    override fun getProcessState(): DocumentFlow? = resumed

    override fun isUploadEnabled(): Boolean = count <= 0

    /**
     * For example, 8 attempts give 8 / 16.0 = 0.5; the value exceeds 1.0 after 16 attempts.
     */
    override fun getScore(): Double = faceDetectionAttempts.toDouble() / BRIGHTNESS_FACTOR

    override fun setRetryCount(count: Int) {
        limit = count
    }

    override fun reportError(step: String, status: Status) {
        // Only the first matching entry that is still loading changes; with an empty list,
        // allLoaded emits true at once.
        loadingSteps.firstOrNull { it.name == step && it.status == Status.LOADING }?.let { it.status = status }
        if (loadingSteps.none { it.status == Status.LOADING }) {
            allLoaded.emit(true)
        }
    }

    override fun resumeSession() {
        // Supplies the liveness input of the zip; when zoom liveliness applies,
        // startIdentificationSession waits for this to be called from outside.
        zoomSDKSubjectTrigger.emit(true)
    }

    override fun showProgress() {
        // Drops the zip subscription, so identificationReady cannot fire again until a new session
        // starts.
        identificationSessionDisposable.clear()
    }

    override fun retryStep() {
        closeCamera()
    }

    override fun closeCamera() {
        // Clearing first prevents stacking subscriptions when this runs again through retryStep or
        // a new session.
        lifecycleAwareCompositeDisposable.clear()
        val observer = rxJavaUtils.io
        val subscriber = rxJavaUtils.main

        identificationReady
            .subscribeOn(observer)
            .observeOn(subscriber)
            .subscribe(
                {
                    if (it) {
                        // This same subscription receives the false and ignores it; only a true
                        // value starts the request.
                        identificationReady.emit(false)
                        loggingHandler?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - start-process")

                        // The request is added to the library-lifetime disposable, so clearing
                        // lifecycleAwareCompositeDisposable does not cancel a call that is in
                        // flight.
                        startProcessingIdentificationAPIUseCase.apiService
                            .startProcessObservable(AuthTokenRequest(sessionData!!.settings.authToken))
                            .subscribeOn(rxJavaUtils.io)
                            .retryWhenError(5, 5L, false)
                            .observeOn(rxJavaUtils.main)
                            .subscribe(
                                {
                                    loggingHandler?.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - start-process")
                                    // When the backend skips waiting, the status is reported as
                                    // UNVERIFIED and the result is sent right away; otherwise the
                                    // result checker starts on the stored flow.
                                    if (it.skipWaitingForResults) {
                                        updateIdentificationStatusAutoAfterResultsUseCase.onAutoIdentificationStatus(AutoIdentificationStatus.UNVERIFIED)
                                        callbacksHandlingUseCase.sendResultAndFinish()
                                    } else {
                                        GallazaUserFlowController.onProcessingStarted(true)
                                        checkingGarveLioUseCase.start(resumed!!)
                                    }
                                },
                                { handleErrorUseCase.handleError(null, it) }
                            ).also { libraryLifecycleCompositeDisposable.add(it) }
                    }
                },
                { handleErrorUseCase.handleError(null, it) }
            ).also { lifecycleAwareCompositeDisposable.add(it) }
    }

    override fun getMiraliaLoginResponse(): MiraliaLoginResponse? {
        return miraliaLogin
    }

    override fun clearPhotos() {
        count = 70
    }

    private fun startIdentificationSession(
        retakeSteps: List<Step2>,
        runMode: ObservingIdentificationSessionEnum
    ) {
        // The previous session's checker and zip are stopped before any state is rebuilt, so old
        // subjects cannot trigger the new request.
        checkingGarveLioUseCase.stop()
        identificationSessionDisposable.clear()
        currentStep = 0
        photoReady = ValueSubject()
        zoomSDKSubjectTrigger = ValueSubject()
        allPhotosUploadedTrigger = ValueSubject()
        // Only REGULAR starts loading tracking from scratch; RETAKE and ANALYZATION append to the
        // existing entries.
        if (runMode == ObservingIdentificationSessionEnum.REGULAR) {
            loadingSteps = arrayListOf()
            allLoaded = ValueSubject.of(false)
        }

        resetCamera()

        val cs = sessionData!!.partnerInfo

        // With recording on, only names matching a Step jsonName are tracked; with it off,
        // allLoaded is marked complete at once.
        if (cs.recordIdentification) {
            allLoaded = ValueSubject.of(false)
            retakeSteps.forEach {
                if (Step.values().any { item -> item.jsonName == it.name }) {
                    loadingSteps.add(StepStatus(it.name, Status.LOADING))
                }
            }
        } else {
            allLoaded.emit(true)
        }

        requirements = retakeSteps.toMutableList() as ArrayList<Step2>

        // A FACE step with zoom liveliness adds LIVENESS and leaves the liveness trigger unset;
        // otherwise it is emitted at once.
        if (cs.zoomLiveliness && retakeSteps.any { it.name == "FACE" }) {
            requirements.add(Step2.SimpleStep(Step.LIVENESS.toString()))
        } else {
            resumeSession()
        }

        storeUploadedPhotosStateUseCase.setUploadSteps(requirements)
        // The identificationReady listener is attached before the zip that feeds it.
        closeCamera()

        // zip pairs the n-th value of each source, so all four must emit, and the result is true
        // only if every paired value is true.
        Observable.zip(
            documentSelected,
            documentIssuerSelected,
            zoomSDKSubjectTrigger,
            allPhotosUploadedTrigger
        ) { setDocumentTypeSubjectTrigger, setDocumentIssuingCountryTrigger, zoomSDKSubjectTrigger, allPhotosUploadedTrigger ->
            setDocumentTypeSubjectTrigger && setDocumentIssuingCountryTrigger && zoomSDKSubjectTrigger && allPhotosUploadedTrigger
        }
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
            .subscribe {
                if (it) identificationReady.emit(true)
            }.also { identificationSessionDisposable.add(it) }
    }

    companion object {
        /**
         * Attempt number at which face detection reports STARTED_LOADING.
         */
        private const val PROGRESS_START_INDEX = 5
        /**
         * Divisor that turns face detection attempts into the score, matching the attempt count
         * where the status turns to SUCCESS.
         */
        private const val BRIGHTNESS_FACTOR = 16.0
    }
}
