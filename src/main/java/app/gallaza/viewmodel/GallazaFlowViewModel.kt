package app.gallaza.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.camera.session.CameraSessionController
import app.di2.DependencyContainer
import app.flow2.FlowController
import app.flow4.DocumentFlow
import photoupload.BackActionResolver
import app.upload.StepPhotoArchiver
import gallaza.flow.SessionStore
import app.functional.SessionTimeout
import app.settings.GallazaInternalSettings
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.providerselection.domain.models.Provider
import app.functional.GarveLioChecker
import app.network.IdentificationCancellerImpl
import app.privacypolicy.PrivacyPolicyApiImpl
import app.verification.VerificationStatus
import com.gallaza.gallazaSdk.features.emailverification.domain.models.SendEmailCodeBody
import app.functional.SessionStarter
import app.rx.wrappers.PhotosStateHolder
import app.rx.wrappers.ResultSource
import app.rx.wrappers.ResultSourceImpl
import garvelio.ActivityViewModelHolder
import garvelio.IdentificationResultHandler
import identification.flow.IdentificationController
import identification.results.AuthResultHolder
import identification.results.AuthResultStore
import io.reactivex.rxjava3.disposables.CompositeDisposable
import loading.LoadingState
import loadingdata.InitialLoadingData
import app.network.JpegBase64Encoder
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.PdfUploadModel
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.StreamPost

/**
 * The identification flow's state, shared by the SDK's activity and its screens. It starts with
 * [initialize] (the splash screen then loads the partner info), takes the loaded data in
 * [initialLoadingData] and posts the screens to show on [navigation] and [navigationState].
 */
class GallazaFlowViewModel(
    application: Application,
    /** The activity's saved state, kept across process death. */
    val restoreData: SavedStateHandle,
) : AndroidViewModel(application) {

    internal val diProvider = DependencyContainer(application)

    // Settings
    lateinit var gallazaSettings: GallazaSettingsV2
    var gallazaInternalSettings = GallazaInternalSettings()

    // Logging, errors, disposables
    internal val gallazaLoggingHandler: GallazaInternalLoggingHandlerUseCase get() = diProvider.loggingHandler
    internal val errorHandler: IdentificationController get() = diProvider.sessionStore
    val disposables: CompositeDisposable get() = diProvider.compositeDisposable

    // Flow state: set once the partner info is loaded.
    var identificationUserDetailsService: FlowController?
        get() = diProvider.viewState.flowController
        set(value) {
            diProvider.viewState.flowController = value
        }
    /** The loaded partner info; setting it (after loading, or from the saved state) sets up the flow's state. */
    var initialLoadingData: InitialLoadingData? = null
        set(data) {
            field = data ?: return
            gallazaLoggingHandler.setPartnerInfo(data.partnerInfo)
            identificationUserDetailsService =
                FlowController(gallazaSettings, diProvider.metricsStore, data.partnerInfo, data.countriesList)
            identificationUserDetailsService!!.documentItems = data.documentTypes
            documentFlows.value = data.documentTypes
            countries.value = data.countriesList
            mainState.identificationUserDetailsService = identificationUserDetailsService!!
            mainState.settings = gallazaSettings
            mainState.storeUploadedPhotosStateUseCase = diProvider.networkStore
        }
    internal val mainState = GallazaMainState()
    /** The document flow the user is going through (chosen in document selection). */
    val currentDocumentStore = MutableLiveData<DocumentFlow>()
    /** The documents the partner accepts, for document selection. */
    val documentFlows = MutableLiveData<List<DocumentFlow>>()
    /** The session's user details: settings, chosen provider, session id. */
    val userDetailsStore: SessionStore get() = diProvider.metricsStore
    val cameraSessionController: CameraSessionController get() = diProvider.coreStore
    /** Where back leads from the camera session, given the partner's flow (needs the partner info). */
    val cameraSessionBackActionUseCase: BackActionResolver get() = BackActionResolver(identificationUserDetailsService!!)

    // Screen events
    val navigation: IdentificationEventsViewModel get() = diProvider.navigation
    val navigationState = MutableLiveData<Resource<InitialLoadingData>>()
    internal val featureRestrictions = FeatureRestrictions()
    internal val inProcessResults = InProcessResults()
    internal val stepEvents = StepEvents()
    internal val cameraEvents = CameraEvents()
    internal val providerLogin = ProviderLoginEvents()
    internal val authentication = AuthenticationEvents()
    internal val localeSettings = LocaleSettings()
    internal val nfc = NfcEvents()
    internal val internetState = InternetState()
    internal val loadingState = MutableLiveData<Event<LoadingState>>()
    val providerListLiveData = MutableLiveData<List<Provider>>()
    var bankCountries: List<String>? = null

    // Results
    /** The uploaded photos' states, for the results rows. */
    internal val getIdentificationStepsStateUIUseCase: PhotosStateHolder by lazy { PhotosStateHolder(diProvider.networkStore) }
    /** Checks the identification result for the camera session (needs the partner info). */
    val garveLioChecker: GarveLioChecker by lazy {
        GarveLioChecker(diProvider.identificationResultController, cameraSessionController)
    }
    /** The error that ends the flow; the activity's error handling observes it. */
    val errorLiveData = MutableLiveData<GallazaError>()
    /** Set by the error handling on the first error; later errors are dropped. */
    var errorHandled = false
    val storeIdentificationCallbackStatus: AuthResultHolder = AuthResultStore()
    val authenticationResult = MutableLiveData<AuthenticationResultResponseInternal>()
    val sdkFinisher: IdentificationResultHandler get() = diProvider.identificationResultHandler

    /** The identification result the backend already holds for this token (checked at launch). */
    internal val checkGarveLioOnLaunchUseCase: ResultSource by lazy {
        ResultSourceImpl(gallazaLoggingHandler, diProvider.apiServiceProvider.apiService)
    }

    // Session
    val inactivityTimer = SessionTimeout()
    /** Set once the success handling has started, so it runs once per flow. */
    var identificationStarted = false
    /** Archives each step's photos (null until the partner info is loaded). */
    val stepPhotoArchiver: StepPhotoArchiver?
        get() = if (identificationUserDetailsService == null) null else diProvider.stepChangeListener.archiver

    /** The host's UI setting: whether the screens offer the language button. */
    val isLanguageSelectionNeeded: Boolean
        get() = gallazaSettings.gallazaUISettingsV2.isLanguageSelectionNeeded
    var livenessInProgress = false
        private set

    /**
     * Starts the flow with these settings: the result goes to [callbacks]' activity, and the
     * loading state shows the splash screen, which loads the partner info.
     */
    fun initialize(
        settings: GallazaSettingsV2,
        internalSettings: GallazaInternalSettings,
        callbacks: ActivityViewModelHolder,
    ) {
        gallazaSettings = settings
        gallazaInternalSettings = internalSettings
        diProvider.metricsStore.setSettings(settings, internalSettings)
        gallazaLoggingHandler.setGallazaSettings(settings)
        sdkFinisher.holder = callbacks
        navigationState.value = Resource.loading(null)
    }

    /** The splash screen's loaded partner info, countries and documents (already set up as [initialLoadingData]): the flow can start. */
    fun handleInitialLoadingData(data: InitialLoadingData) {
        navigationState.value = Resource.success(data)
    }

    /** The start-session use case of the flow (POST token/start-session, once per session). */
    val startIdentificationSessionToAPIUseCase: SessionStarter by lazy {
        SessionStarter(
            diProvider.apiServiceProvider.apiService,
            identificationUserDetailsService!!,
            errorHandler,
            cameraSessionController,
            gallazaLoggingHandler,
            diProvider.sdkInfoSetter,
            diProvider.coroutineProvider,
        )
    }

    /**
     * Starts the identification session; the questionnaire follows when the partner asks for one.
     * [onStarted] runs after the session has started, for the caller's own routing.
     */
    fun startIdentificationSession(shouldShowToast: Boolean, onStarted: () -> Unit) {
        startIdentificationSessionToAPIUseCase.start(false, gallazaSettings.authToken!!, disposables) { questionnaire ->
            if (questionnaire) {
                navigation.navigateToQuestionnaire.value = Event(true)
            }
            onStarted()
        }
    }

    /**
     * The launch check's answer: a result under manual review goes to [onResults]; with no review
     * the flow loads normally ([noResults]).
     */
    fun handleGarveLioOnLaunch(
        result: AuthenticationResultResponseInternal,
        noResults: () -> Unit,
        onResults: (AuthenticationResultResponseInternal) -> Unit,
    ) {
        if (result.manualReviewed == null) noResults() else onResults(result)
    }

    /** The chosen document is sent to the backend (document/set), then becomes the current flow. */
    fun selectDocument(flow: DocumentFlow) {
        setDocumentTypeToAPI(flow) { currentDocumentStore.value = flow; cameraSessionController.applyProcessState(flow) }
    }

    /** Shows (true) or hides the issuing-country selection. */
    fun showCountrySelection(show: Boolean) {
        navigation.showCountrySelection.value = Event(show)
    }

    /** Loads the partner's login providers (POST identification/get-providers), then shows the provider selection. */
    fun fetchProviderList() {
        gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - get-providers")
        disposables.add(
            diProvider.apiServiceProvider.apiService.getProviderList(AuthTokenRequest(gallazaSettings.authToken))
                .retryWhenError(5, 5L, false)
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({
                    gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - get-providers")
                    providerListLiveData.value = it.providers
                    navigation.navigateToProviderSelection.value = Event(true)
                }, { errorHandler.handleError(null, it) })
        )
    }

    /** Loads the countries bank verification serves (GET /bank/countries), then shows bank verification. */
    fun fetchBankCountries() {
        disposables.add(
            diProvider.bankCountryApi.fetchBankCountries2()
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({
                    bankCountries = it.countries
                    navigation.showBankVerification.value = Event(true)
                }, { errorHandler.handleError(null, it) })
        )
    }

    /** Sends the e-mail verification code; [onResult] gets the backend's answer. */
    internal fun sendEmailCode(body: SendEmailCodeBody, onResult: (VerificationStatus) -> Unit) {
        disposables.add(
            diProvider.sendEmailCodeApi.sendEmailCode2(body)
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({ onResult(it) }, { errorHandler.handleError(null, it) })
        )
    }

    /** Sends the user's privacy-policy consent (POST /identification/submit-privacy-policy). */
    internal val submitPrivacyPolicyUseCase: PrivacyPolicyApiImpl get() = diProvider.privacyPolicyApi
    /** Set once the user has agreed to the privacy policy, so the flow does not show it again. */
    var isPrivacyPolicyShown = false

    fun handlePrivacyPolicySubmitted(result: Any?, onSubmitted: () -> Unit) {
        isPrivacyPolicyShown = true
        onSubmitted()
    }

    fun handlePrivacyPolicySubmitError(error: Throwable) {
        errorHandler.handleError(null, error)
    }

    /** Stores the final authentication result and posts it; its observers deliver it. */
    fun postAuthenticationResult(result: AuthenticationResultResponseInternal) {
        storeIdentificationCallbackStatus.currentResult = result
        authenticationResult.value = result
    }

    /** The user leaves: the backend is told (POST /identification/cancel), then the result goes back to the host. */
    fun cancelIdentification() {
        disposables.add(
            IdentificationCancellerImpl(diProvider.apiServiceProvider.apiService)
                .cancel(AuthTokenRequest(gallazaSettings.authToken))
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({ sdkFinisher.sendResultAndFinish() }, { sdkFinisher.sendResultAndFinish() })
        )
    }

    fun postError(error: GallazaError) {
        errorLiveData.value = error
    }

    fun setLivenessInProgress(inProgress: Boolean) {
        livenessInProgress = inProgress
    }

    /**
     * After a step is done (a photo, the liveness check, NFC): the camera session goes on with the
     * document's current step (the NFC reading and eID screens for those steps), or, once its steps
     * are done, the results show.
     */
    fun navigate() {
        if (beginDocumentSteps()) return
        val flow = currentDocumentStore.value
        if (flow == null || flow.index >= flow.steps.size) {
            navigation.showResults.value = Event(true)
        } else if (flow.index >= 0 && flow.getCurrentStepName() == "NFC") {
            startDocumentSession(flow)
            navigation.showNfcReading.value = Event(true)
        } else if (flow.index >= 0 && flow.getCurrentStepName() == "EID") {
            startDocumentSession(flow)
            navigation.showEidSession.value = Event(true)
        } else if (flow.getCurrentStepName() == com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step.FACE.jsonName) {
            // The face step: with the partner's liveness, its onboarding starts the liveness check; else the face camera.
            if (identificationUserDetailsService?.partnerInfo?.zoomLiveliness == true) navigation.showOnboarding.value = Event(true)
            else navigation.showFaceCameraSession.value = Event(true)
        } else {
            navigation.showCameraSession.value = Event(true)
        }
    }

    /** The current document step's name (FRONT, BACK, FACE, ...); a document must be selected. */
    fun currentStep(): String = currentDocumentStore.value!!.getCurrentStepName()

    override fun onCleared() {
        inactivityTimer.timer.cancel()
        disposables.clear()
        super.onCleared()
    }

    // ---- forms group: questionnaire answers ----

    /** The questionnaire answers given so far: by section key, question key, then field ("value"). */
    fun getAllAnswers(): MutableMap<String, MutableMap<String, MutableMap<String, gallaza.config.value.ConfigValue>>> =
        gallazaInternalSettings.answers

    /** Keeps one section's answers (question key to fields); unkeyed questions and empty fields are left out. */
    fun saveAnswers(sectionKey: String, answers: Map<String?, Map<String, gallaza.config.value.ConfigValue?>>) {
        val section = LinkedHashMap<String, MutableMap<String, gallaza.config.value.ConfigValue>>()
        for ((questionKey, fields) in answers) {
            if (questionKey == null) continue
            val kept = LinkedHashMap<String, gallaza.config.value.ConfigValue>()
            for ((field, value) in fields) if (value != null) kept[field] = value
            section[questionKey] = kept
        }
        gallazaInternalSettings.answers[sectionKey] = section
    }

    // ---- forms group: bank verification ----

    /** The bank verification token requests and their polling. */
    fun getBankVerificationSessionUseCase(): app.bankverification.BankVerificationController =
        diProvider.bankVerificationController

    /** The banks of the picked country, posted once per loaded list. */
    val bankListLoadedLiveData = MutableLiveData<Event<List<com.gallaza.gallazaSdk.features.bankverification.domain.models.Aspsp>>>()

    /** Loads the banks of [countryCode] (GET bank/aspsps) and posts them on [bankListLoadedLiveData]. */
    fun getBankVerification(countryCode: String?) {
        disposables.add(
            diProvider.bankListApi.fetchBankList2(countryCode)
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({ bankListLoadedLiveData.value = Event(it.aspsps.orEmpty()) }, { errorHandler.handleError(null, it) })
        )
    }

    // ---- forms group: eID session ----

    /** Where back leads from the onboarding and eID screens, given the partner's flow. */
    val handleBackActionFromOnBoardingViewUseCase: confirmation.BackNavigationResolver
        get() = diProvider.backNavigationResolver

    // ---- forms group: provider login ----

    /** Submits the provider login and polls its MFA status (identification/miralia-login, get-miralia-mfa). */
    val checkProviderCredentialsUseCase: miralia.login.MiraliaLoginRepository get() = diProvider.miraliaLoginRepository

    /** Sends the answer to the provider's MFA challenge (identification/submit-miralia-mfa), then polls the login on. */
    fun submitMfaResponse(challenge: String?, value: String?, mainActivity: com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity) {
        diProvider.miraliaMfaSubmitter.submitMfa(
            com.gallaza.gallazaSdk.providerselection.domain.models.MFASubmissionModel(gallazaSettings.authToken, challenge, value),
            MfaSubmitCallback(this, mainActivity),
        )
    }

    // ---- Face capture (face group) ----

    /** Failed camera starts of the face capture in a row; the sixth shows the camera error and resets it. */
    class RetryCounter {
        var count = 0
    }

    val cameraRetryCounter = RetryCounter()

    /** Face detection runs on the face camera: frames in a row inside the oval, and failed frames. */
    class FaceDetectionState {
        var stableFrames = 0
        var failedFrames = 0
    }

    val faceDetectionState = FaceDetectionState()

    // ---- Splash screen set-up (app.splashscreen.SplashViewLambda): the session's holders and use cases ----
    internal val uploadDelegate = UploadDelegate()
    internal val stepsDelegate = StepsDelegate()
    internal val documentDelegate = DocumentDelegate()
    internal val questionnaireDelegate = QuestionnaireDelegate()
    internal val documentSelectionDelegate = DocumentSelectionDelegate()
    private val resultDelegate = ResultDelegate()
    internal fun resultDelegate(): ResultDelegate = resultDelegate
    var storeIdentificationSessionData: app.di2.IdentificationSessionData? = null
    var storeDocumentAnalyzationData: documentanalysis.DocumentAnalyzationStore = diProvider.documentAnalyzationStore
    var settingsHolder: holders.IdenfySettingsHolderFactory? = null
    internal var documentFileUploader: files.DocumentFileUploader? = null
    /** The countries the partner serves, published once the document steps are set up. */
    val countries = MutableLiveData<ArrayList<app.country.CountryItem>>()
    fun textProvider(): Any? = diProvider.textProvider
    fun fileUtils(): Any? = diProvider.fileUtils
    // Use cases the splash screen hands over from the container; no screen reads them yet.
    var identificationStatusUseCase: Any? = null
    var identificationStatusObserver: Any? = null
    var documentTypeValidator: Any? = null
    var faceAuthenticationUseCase: Any? = null
    var documentStepsUseCase: Any? = null
    var documentFlowHandler: Any? = null
    var addressVerificationUseCase: Any? = null
    var phoneVerificationUseCase: Any? = null
    var phoneCodeVerificationUseCase: Any? = null
    var uploadStatusUseCase: Any? = null
    var nfcReadingUseCase = com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase()
    var nfcDataUseCase: Any? = null
    var addressConfirmationUseCase: Any? = null
    var faceMatchUseCase: Any? = null
    var additionalStepsUseCase: Any? = null
    var faceVerificationUseCase: Any? = null
    var consentUseCase: Any? = null
    var languageUseCase: Any? = null
    var languageSelectionUseCase: Any? = null
    var translationsUseCase: Any? = null
    var consentStatusUseCase: Any? = null
    var videoCallUseCase: Any? = null
    var consentSubmissionUseCase: Any? = null
    var amlCheckUseCase: Any? = null
    var amlResultUseCase: Any? = null
    var sydeVioUseCase: Any? = null
    var sydeVioResultUseCase: Any? = null
    var selfieUseCase: Any? = null
    var selfiePreviewUseCase: Any? = null
    var selfieSettingsUseCase: Any? = null

    // ---- Capture group: uploading the confirmed picture or a picked PDF ----

    /**
     * Uploads the current step's picture (JPEG, Base64) or PDF (POST storage/store/upload-v4 or
     * pdf-v2); the camera session takes the backend's answer. [metadata]: the capture's analysis data.
     */
    fun uploadItem(item: GallazaUploadItem, analysisSkippedEnum: SkipAnalysisEnum, metadata: String?) {
        val step = currentStep()
        val api = diProvider.apiServiceProvider.apiService
        if (analysisSkippedEnum == SkipAnalysisEnum.NotSkip) observeUploadResult()
        val upload = when (item) {
            is GallazaUploadItem.PdfUpload -> api.storeUploadPdf(PdfUploadModel(gallazaSettings.authToken, item.base64Pdf, step))
            is GallazaUploadItem.BitmapUpload -> api.streamUploadPhotoNewObservable(
                StreamPost(
                    gallazaSettings.authToken,
                    item.bitmap()?.let { JpegBase64Encoder(getApplication<Application>()).encode(it) } ?: "",
                    step,
                    analysisSkippedEnum == SkipAnalysisEnum.Skip,
                    userDetailsStore.getSessionId(),
                    metadata,
                )
            )
        }
        disposables.add(
            upload.subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe(
                    { cameraSessionController.submitPhoto(it, step, analysisSkippedEnum); if (it.success && analysisSkippedEnum != SkipAnalysisEnum.NotSkip) moveToNextStep() },
                    { errorHandler.handleError(gallazaSettings.authToken, it) },
                )
        )
    }

    /** The session's document analysis state. */

    /** The uploaded photo's check: in progress or passed (validationState), failed (validationResult). */
    internal val validationState = MutableLiveData<app.camerasession.state.CameraSessionState?>()
    internal val validationResult = MutableLiveData<app.camerasession.state.ValidationResult?>()
    /** Set when the user goes on without the photo's analysis. */
    val isAnalysisSkipped = MutableLiveData<Boolean>()

    /** The document camera screen's state. */
    val documentCameraState = app.sydevio.DocumentCameraState()

    // --- entry group: SMS verification (app.sms screens) ---
    /** Sends the SMS verification code; [onResult] gets the backend's answer. */
    internal fun sendSmsCode(
        body: com.gallaza.gallazaSdk.features.smsverification.domain.models.SendSMSCodeBody,
        onResult: (identity.phone.PhoneVerificationState) -> Unit
    ) {
        disposables.add(
            diProvider.sendSmsCodeService.sendSmsCode(body)
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({ onResult(it) }, { errorHandler.handleError(null, it) })
        )
    }

    // --- forms group: provider login ---
    /** A provider login after the identification has started only retakes the login. */
    fun getMiraliaFlowType(): com.gallaza.gallazaSdk.providerselection.ui.models.MiraliaFlowTypeEnum =
        if (identificationStarted) com.gallaza.gallazaSdk.providerselection.ui.models.MiraliaFlowTypeEnum.RETAKE_ONLY_LOGIN
        else com.gallaza.gallazaSdk.providerselection.ui.models.MiraliaFlowTypeEnum.REGULAR

    /** Set once bank verification hands over to the identification session; the questionnaire then no longer leads to it. */
    var bankVerificationRedirected = false

    // --- core: document angle detection (document camera screens) ---
    /** The session's document angle detection; made once the session's flow controller exists. */
    val jalnoTixDetectionUseCase: jalsarel.JalsaRelController by lazy {
        jalsarel.JalsaRelController(identificationUserDetailsService!!, gallazaLoggingHandler)
    }

    // --- entry group: the results screen's retry (app.identification.results.DocNotFoundContinueAction) ---
    /** Where a retry from the results screen starts: country selection, the camera session or document selection. */
    internal val navigateFromGarveLioUseCase: app.rx.wrappers.BackActionProvider
        get() = app.rx.wrappers.BackActionResolver(identificationUserDetailsService)

    // ---- group A: activity wiring ----
    /** The app's foreground/background state; AppLifecycleObserver registers it on the process lifecycle. */
    val appLifecycleHolder = ForegroundTracker()

    /**
     * A finished provider login (MiraliaLoginObserverImpl): the login screen goes; a login retaken during the
     * identification goes on with the document's steps, else bank verification or the issuing-country and
     * document routing that follows the splash screen's steps.
     */
    fun handleMiraliaFlow(activity: com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity) {
        navigation.showProviderLogin.value = Event(false)
        when {
            identificationStarted -> navigate()
            identificationUserDetailsService?.partnerInfo?.bankVerificationEnabled == true -> fetchBankCountries()
            else -> activity.handleViewsAfterSplashScreenUseCase.hide(activity.supportFragmentManager)
        }
    }

    /** The face authentication's settings and answers (attempts, method, thresholds, responses). */
    val faceAuthenticationInfoStore: faceauth.FaceAuthConfig get() = diProvider.faceAuthConfig

    /** The session details face matching sends with its request (its auth token). */
    fun faceMatchingParameters(): SessionStore = userDetailsStore

    /** The SDK's Sentry breadcrumb recorder, made on first read (DIProvidingBaseActivity.setupSentry reads it before Sentry starts). */
    val sentryHandler: Lazy<sentrylogging.GallazaSentryLoggingManager> = lazy { sentrylogging.GallazaSentryLoggingManager() }

    /** The splash screen's initial loading (partner info, countries, geo-IP country). */
    val initialLoadingUseCase: app.splashscreen.viewmodel.InitialLoadingUseCase by lazy {
        val preferences = identification.SessionPreferences(gallazaLoggingHandler, diProvider.apiServiceProvider)
        val dependencies = app.network.SessionDependencies(
            getApplication(), preferences, this,
            app.network.ApiWithLogging(gallazaLoggingHandler, diProvider.apiServiceProvider.apiService),
            gallazaLoggingHandler,
        )
        app.splashscreen.viewmodel.InitialLoadingUseCase(
            app.splashscreen.viewmodel.InitialLoadingUseCase.Repository(
                gallazaLoggingHandler, app.splashscreen.viewmodel.InitialLoadingUseCase.PartnerInfoApi(dependencies), this,
            ),
        )
    }

    /** The countdown that runs while the splash screen's loading request is out. */
    val countdownHolder = SessionTimeout()

    /** False once the document camera can't be used on this device; the document is then picked as a file. */
    var isCameraAvailable = true

    /** The document camera's settings state: true once the camera settings need the user (camera unavailable). */
    class CameraDelegate {
        val settingsState = MutableLiveData<Boolean>()
    }
    val cameraDelegate = CameraDelegate()

    /** A part of the flow started and stopped with the activity (GallazaMainActivity.onStart/onStop). */
    interface ActivityBoundPart {
        fun onStart()
        fun onStop()
    }
    /** A camera whose preview runs only while the activity is started. */
    interface ActivityBoundCamera {
        fun start()
        fun stop()
    }
    class CameraControllerHolder(val camera: ActivityBoundCamera?)
    /** Set by the screen that opens them; null while none is open, and the activity then skips them. */
    var cameraController: CameraControllerHolder? = null
    var cameraSession: ActivityBoundPart? = null
    var videoSession: ActivityBoundPart? = null
    // ---- end of group A ----

    // ---- group B: app/flow and app/documentdata ----
    /** The session's document analysis: its update events (documentAnalyzationStateEvent) and screen state (uiState). */
    val screenState = DocumentAnalysisViewModel()

    /** Whether a photo of the document is being uploaded (cleared while the document analysis loads). */
    var isUploading = false
        private set

    fun setIsUploading(value: Boolean) {
        isUploading = value
    }

    /** Set when the analysed document goes straight on to the liveness check. */
    val documentSkipped = MutableLiveData<Event<Boolean>>()

    /** Which steps a retake may still offer: a retaken eID step is not offered again. */
    class StepAvailability {
        var eidEnabled = true
    }

    val stepAvailability = StepAvailability()

    /** Loads the country's document recognition bundle (smartengines/template-mobile) and hands on its local path. */
    internal val getSmartEnginesFileUseCase: app.flow.SmartEnginesBundleLoader by lazy {
        app.flow.SmartEnginesBundleLoader(
            disposables,
            getApplication<Application>(),
            diProvider.coroutineProvider,
            gallazaSettings,
            gallazaLoggingHandler,
            diProvider.errorStoreHolder,
            diProvider.apiServiceProvider.apiService,
        )
    }

    /** Flags of the screens that the activity reads when the app comes back from the background. */
    class UiStateFlags {
        /** true while the face authentication handles the return from the background itself; the activity then only resets it. */
        val isFaceAuthEnabled = MutableLiveData(false)
    }

    val uiStateFlags = UiStateFlags()

    /**
     * Without document recognition the flow goes on with the country's document list: once it is loaded, country
     * selection's observer of [documentFlows] moves on (the single document, or document selection).
     */
    fun startWithDefaultDocument(context: android.content.Context) {
        loadDocumentTypes { }
    }

    // --- group C: document camera screen (app.sydevio.DocumentCameraPreviewFragment) ---
    /** Set once the document camera screen's view is created. */
    var documentCameraShown = false
        private set

    fun setDocumentCameraActive(active: Boolean) {
        documentCameraShown = active
    }

    // ---- Group D: picked files, the photo upload and result screens ----
    /** Reads the files the user picks for upload (type, size, a cached copy, Base64). */
    val internalStorageManager: files.InternalStorageManager by lazy {
        files.InternalStorageManager(getApplication<Application>(), gallazaLoggingHandler)
    }
    /** The picture picked for upload (UploadResultHandler), shown on the upload screen; null once cleared. */
    val uploadPhotoUri = MutableLiveData<android.net.Uri?>()
    /** Sets the chosen issuing country on the backend (country selection); its own timer runs while the request is out. */
    internal val setIssuingCountryToAPIUseCase: app.identification.CountrySelectionDependencies by lazy {
        app.identification.CountrySelectionDependencies(
            diProvider.apiServiceProvider.apiService, errorHandler, cameraSessionController, gallazaLoggingHandler,
            diProvider.coroutineProvider, app.functional.SessionTimeout(),
        )
    }

    // ---- group E: the face camera and face photo result screens ----
    /** What the face camera screen shows (upload button, captured preview, auto-capture, face detected, blocked results). */
    val faceCameraState = app.camera.FaceCameraState()
    /** true while the face photo result screen shows its photo. */
    var resultShown = false
    fun updateResultShown(shown: Boolean) {
        resultShown = shown
    }
    /** true keeps the face photo result screen's retake and next buttons hidden. */
    var hideResultButtons = false
    /** The face camera's last capture (picture, preview size, capture type) for its crop. */
    internal val cameraUIParametersStore = store.CameraUIParametersStore()
    // ---- end of group E ----

    // ---- group F: face authentication and the liveness check ----
    /** The liveness check's dialog state: Loading shows the loading dialog, Started dismisses it. */
    val eventLiveData = MutableLiveData<Event<app.state2.ViewState>>()
    private val livenessUiState = LivenessUiState()
    /** The liveness screen's UI gate (see LivenessUiState). */
    fun getLivenessUiState(): LivenessUiState = livenessUiState
    // faceAuthenticationInfoStore (the container's FaceAuthConfig): group A's block has it.
    /** Marks the identification as suspected in the callbacks' result (the service container's listener). */
    val updateIdentificationWithSuspectedStatus: app.identification.callbacks.SuspectedListener
        get() = diProvider.configStore.uploader
    // ---- end of group F ----

    // ---- group G: results, onboarding and verification screens ----
    /** Posted when the results screen leaves its activity. */
    val resultsClosedEvent = MutableLiveData<Event<Boolean>>()
    /** Liveness results handed to the results screen while it is shown (it retakes the face step). */
    val livenessResultEvent = MutableLiveData<app.ui.liveness.LivenessResult>()
    /** true: the results screen goes on to the liveness check or the next step; reset to null once handled. */
    val continueFromResults = MutableLiveData<Boolean?>()
    /** Onboarding done: true opens the camera for the current step; false keeps it closed while the liveness check runs. */
    fun setFaceCheckActive(active: Boolean) {
        setLivenessInProgress(!active)
        if (active) navigate()
    }
    /** Posted after the onboarding screen's liveness check succeeded and the flow moved on. */
    val zoomSuccessEvent = MutableLiveData<Event<Boolean>>()
    /** true shows the app bar's back button on the screen that posts it (the privacy policy screen). */
    val backVisibilityEvent = MutableLiveData<Event<Boolean>>()
    // ---- end of group G ----
    // ---- group H: the eID session screen ----
    /** The eID screen's results: creates the digital-ID session, then polls its status while the screen is started. */
    internal val eidResultsUseCase: app.ui.eidsession.EidSessionResultsUseCase by lazy {
        app.ui.eidsession.EidSessionResultsUseCase(
            diProvider.digitIdSessionRepository,
            app.digitid.session.DigitIdVerificationPresenter(
                identificationUserDetailsService,
                diProvider.coroutineProvider,
                errorHandler,
                diProvider.apiServiceProvider.apiService,
                userDetailsStore,
                gallazaLoggingHandler,
                cameraSessionController,
                diProvider.networkStore,
            ),
            diProvider.coroutineProvider,
            errorHandler,
        )
    }
    // ---- end of group H ----
    // ---- group I: the bank verification screen ----
    /** The bank step is over (the bank is not listed): token polling stops and the questionnaire no longer leads back to it. */
    fun startFinalSession() {
        bankVerificationRedirected = true
        getBankVerificationSessionUseCase().stopPolling()
    }
    /** Starts the identification session after the bank step. */
    fun getActivateSessionStepUseCase(): bankverification.ActivateSessionStep = bankverification.ActivateSessionStep(this)
    /** true when the user came in through a provider (partner) login, whose session the bank token is generated for anew. */
    fun isVerificationWithPartnerSession(): Boolean = userDetailsStore.getProvider() != null
    // ---- end of group I ----
    // ---- group J: the questionnaire's fetch and submission (app.callbacks.QuestionnaireFragment) ----
    /** Fetches the partner's questionnaire (GET identification/clients/{scanRef}). */
    inner class FetchQuestionnaireUseCase {
        fun execute(scanRef: String?): io.reactivex.rxjava3.core.Single<com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireList> =
            diProvider.apiServiceProvider.apiService.fetchQuestionnaire(scanRef, app.session.AuthHeaders.bearerHeader(gallazaSettings.authToken))
    }
    val fetchQuestionnaireUseCase = FetchQuestionnaireUseCase()

    /** The questionnaire requests' state: LOADING while one runs, SUCCESS (with the fetched questionnaire, or null once the answers are submitted), ERROR. */
    class QuestionnaireUiState {
        val stateLiveData = MutableLiveData<Resource<com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireModel>>()
    }
    val uiState = QuestionnaireUiState()
    /** Posted (true) when a questionnaire request runs longer than its screen's timer. */
    val expirationEvents = MutableLiveData<Event<Boolean>>()
    /** Posted (true) once the questionnaire's answers are submitted: the flow goes on past the questionnaire. */
    val mainScreenEvents = MutableLiveData<Event<Boolean>>()

    /** The questionnaire's camera permission answers (permissionEvents) and the file picked for its question (resultLiveData). */
    class CameraPermissionHelper {
        val permissionEvents = MutableLiveData<Event<Boolean>>()
        val resultLiveData = MutableLiveData<Event<android.net.Uri>>()
    }
    val cameraPermissionHelper: CameraPermissionHelper? = CameraPermissionHelper()

    /**
     * Submits the questionnaire's answers (PUT identification/identifications/{scanRef}/): each
     * question's "value" as a plain bool, string or string list (other values are left out);
     * success posts [mainScreenEvents], failure goes to the flow's error handling.
     */
    fun packAndRequestQuestionnaire() {
        val sections = LinkedHashMap<String, Any?>()
        for ((sectionKey, questions) in getAllAnswers()) {
            val section = LinkedHashMap<String, Any?>()
            for ((questionKey, fields) in questions) {
                section[questionKey] = when (val value = fields["value"]) {
                    is gallaza.config.value.ConfigValue.BoolValue -> mapOf("value" to value.value)
                    is gallaza.config.value.ConfigValue.StringListValue -> mapOf("value" to value.value)
                    is gallaza.config.value.ConfigValue.StringValue -> mapOf("value" to value.value)
                    null -> null
                    else -> continue
                }
            }
            sections[sectionKey] = section
        }
        val submission = com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionnaireSubmissionModel(
            com.gallaza.gallazaSdk.features.questionnaire.domain.models.SectionSubmissionModel(sections)
        )
        uiState.stateLiveData.value = Resource.loading(null)
        gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/identifications")
        disposables.add(
            diProvider.apiServiceProvider.apiService.submitQuestionnaire(
                identificationUserDetailsService?.partnerInfo?.scanRef,
                submission,
                app.session.AuthHeaders.bearerHeader(gallazaSettings.authToken),
            )
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({
                    gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finishedPost - identification/identifications")
                    uiState.stateLiveData.value = Resource.success(null)
                    mainScreenEvents.value = Event(true)
                }, { ErrorHandler(this)(it) })
        )
    }

    /** Uploads a questionnaire question's file (POST identification/clients/{scanRef}/questionnaire/questions/{questionRef}/files/). */
    inner class UploadQuestionnaireFileUseCase {
        /** [questionRef]: "section.question"; [onUploaded] gets the QuestionFileUploadResponseModel; failures go to the flow's error handling. */
        fun upload(
            questionRef: String,
            model: com.gallaza.gallazaSdk.features.questionnaire.domain.models.QuestionFileUploadModel,
            onUploaded: (Any?) -> Unit,
        ) {
            disposables.add(
                diProvider.apiServiceProvider.apiService.uploadQuestionnaireFile(
                    identificationUserDetailsService?.partnerInfo?.scanRef,
                    questionRef,
                    model,
                    app.session.AuthHeaders.bearerHeader(gallazaSettings.authToken),
                )
                    .subscribeOn(diProvider.coroutineProvider.io)
                    .observeOn(diProvider.coroutineProvider.main)
                    .subscribe({ onUploaded(it) }, { errorHandler.handleError(gallazaSettings.authToken, it) })
            )
        }
    }
    val uploadQuestionnaireFileUseCase = UploadQuestionnaireFileUseCase()
    // ---- end of group J ----
    // ---- group K: face authentication ----
    /** The bank verification token's string, kept while its session runs in the browser. */
    var bankTokenString: String? = null
    /** The face authentication's captured photo becomes the face camera's last capture; onPrepared then moves on. */
    fun preparePhotoForStep(photo: app.ui.capture.StepPhoto.Captured, onPrepared: () -> Unit) {
        cameraUIParametersStore.bitmapPhoto = photo.photo
        onPrepared()
    }
    // ---- end of group K ----
    // ---- group N: results handlers ----
    /** The identification session's progress on this device (the eID result handler marks its step done); made on first read. */
    class SessionState {
        var isEidCompleted = false
    }
    val sessionState by lazy { SessionState() }
    /** While set, the confirmation screen keeps the document steps title and list it showed before (ConfirmationDataObserver). */
    class StateFlag {
        var value = false
        fun isSet() = value
    }
    val stateFlag = StateFlag()
    // ---- end of group N ----
    // ---- group M: the document photo result screen ----
    /** The flow's continue event; the document photo result screen confirms its capture on true. */
    val continueEvent = MutableLiveData<Event<Boolean>>()
    /** The document camera screen's configuration; the screen stores the latest (ViewModelBindLambda). */
    val screenConfig = MutableLiveData<config.ScreenConfig>()
    // ---- end of group M ----
    // ---- group L: the upload screen ----
    /** The upload screen was left by back: with [clearPhoto], its picked picture is dropped. */
    fun navigateBack(clearPhoto: Boolean) {
        if (clearPhoto) uploadPhotoUri.value = null
    }
    /** The liveness screens' texts; null: none is set up, and the liveness SDK keeps its own. */
    var translationsService: livenessui.LivenessTranslationsService? = null
    // ---- end of group L ----
    // ---- country and document selection: the issuing country's document list and the chosen document ----
    /** What the document list's mapping and logging read: the context, the API, the session details, logging. */
    internal val documentDependencies: app.network.DocumentDependencies by lazy {
        app.network.DocumentDependencies(getApplication(), diProvider.apiServiceProvider.apiService, userDetailsStore, gallazaLoggingHandler)
    }

    /**
     * Loads the document types of the session's issuing country (GET document/list-v3); they become the
     * documents of document selection and of the flow, then [onLoaded] runs.
     */
    fun loadDocumentTypes(onLoaded: () -> Unit) {
        gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - document/list-v3")
        disposables.add(
            diProvider.apiServiceProvider.apiService.getDocumentsTypes(gallazaSettings.authToken)
                .retryWhenError(5, 5L, false)
                .doOnSuccess { app.network.DocumentListLogger(documentDependencies)(it) }
                .map { app.network.DocumentTypeMapper(documentDependencies)(it) }
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({ configs ->
                    val flows = configs.map { toDocumentFlow(it) }
                    identificationUserDetailsService?.documentItems = flows
                    documentFlows.value = flows
                    onLoaded()
                }, { errorHandler.handleError(null, it) })
        )
    }

    /** A listed document type as a flow: its steps, then its additional (text) steps, each waiting for its upload, before the first step. */
    private fun toDocumentFlow(config: app.flow4.DocumentTypeConfig): DocumentFlow {
        val steps: List<app.flow4.Step2> = config.steps.map { app.flow4.Step2.SimpleStep(it) } +
            config.additionalSteps.map { (name, texts) -> app.flow4.Step2.TextStep(name, texts.texts, texts.settings.orEmpty()) }
        return DocumentFlow(config.type, steps, steps, steps.map { app.flow4.UploadState.WaitingToUpload(it) }, -1)
    }

    /** Sends the chosen document type (POST document/set); once the backend has it, [onSet] runs. */
    fun setDocumentTypeToAPI(flow: DocumentFlow, onSet: () -> Unit) {
        val dependencies = app.background.SessionDependencies(
            diProvider.apiServiceProvider.apiService, errorHandler, cameraSessionController, gallazaLoggingHandler,
            diProvider.coroutineProvider, SessionTimeout(),
        )
        dependencies.endpointTimerManager.timer.start()
        val request = com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.DocumentTypeRequest(
            flow.documentTypeData.enum.name, gallazaSettings.authToken,
        )
        @Suppress("UNCHECKED_CAST")
        val sent = app.flow.ZalvaToHandler(dependencies, request, 1)(null) as io.reactivex.rxjava3.core.Single<Any>
        disposables.add(
            sent.subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe({
                    dependencies.endpointTimerManager.timer.cancel()
                    gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - document/set")
                    cameraSessionController.dismissDialog()
                    onSet()
                }, { app.background.StepResultsLambda(0, dependencies)(it) })
        )
    }

    /**
     * The chosen document's steps begin (the confirmation's Begin): the flow moves to its first step, whose state
     * ([GallazaMainState.currentStepState]) the onboarding shows with its instructions. True when the onboarding
     * shows; false when the steps have begun already, or the partner skips the onboarding (the camera step follows).
     */
    fun beginDocumentSteps(): Boolean {
        val flow = currentDocumentStore.value ?: return false
        val flowController = identificationUserDetailsService ?: return false
        if (flow.index >= 0 || flow.steps.isEmpty()) return false
        flow.moveToNext()
        mainState.steps.value = flow.getCurrentStep()
        mainState.documentStepMapper = app.network.DocumentStepMapper(gallazaSettings, flowController, cameraSessionController)
        mainState.currentStepState.value = mainState.documentStepMapper.buildState(
            flow.getCurrentStepName(), flow.documentTypeData.enum, gallazaSettings.selectedLocale ?: "en",
        )
        if (flowController.partnerInfo.skipDocumentOnboarding) return false
        navigation.showOnboarding.value = Event(true)
        return true
    }
    // ---- end of country and document selection ----
    // ---- NFC reading: the chip key, the reading's results and their reports ----
    /** The chip key answers (nfc/init) and the reading's results, each posted once, for the NFC reading screen. */
    class NfcResultHolder {
        val keyValuesResult = MutableLiveData<Event<com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel>>()
        val readingResult = MutableLiveData<Event<com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult>>()
    }
    val nfcResultHolder = NfcResultHolder()
    /** Set when the flow goes on from the NFC screen after a delay; reader mode is then turned on again after the key arrived. */
    var nfcNavigationDelayed = false
    /** Reports a failed or timed-out reading (POST nfc/failed). */
    internal val setNFCReadingFailedUseCase: app.nfc.NfcReadingFailedListener get() = diProvider.nfcReadingFailedHandler
    /** Sends the chip's data groups (POST nfc/process). */
    internal val sendNFCDataGroupsUseCase: app.nfc.NfcDataListener by lazy {
        app.nfc.NfcDataProcessor(
            diProvider.apiServiceProvider.apiService, disposables, diProvider.coroutineProvider, errorHandler,
            cameraSessionController, gallazaLoggingHandler, diProvider.networkStore,
        )
    }

    /** Asks for the chip's key (POST nfc/init, every 3 s while it is processing); each answer goes to [nfcResultHolder]. */
    fun initNfcReading() {
        disposables.add(
            app.nfc.NfcInitRepositoryImpl(diProvider.apiServiceProvider.apiService, userDetailsStore, gallazaLoggingHandler)
                .initNfc(gallazaSettings.authToken)
                .map(NfcKeyValuesMapper)
                .subscribeOn(diProvider.coroutineProvider.io)
                .observeOn(diProvider.coroutineProvider.main)
                .subscribe(NfcInitSuccessHandler(this)) { errorHandler.handleError(null, it) }
        )
    }

    /**
     * A document whose steps begin with NFC or EID reaches them before any capture started the camera session's
     * identification session (its step results, which the NFC and eID steps submit to, and the NFC flow type);
     * it starts here with the document's flow.
     */
    private fun startDocumentSession(flow: DocumentFlow) {
        if (cameraSessionController.getProcessState() == null) cameraSessionController.applyProcessState(flow)
    }
    // ---- end of NFC reading ----

    // ---- provider login and bank verification ----
    private val bankVerificationState = app.bankverification.BankVerificationState()

    /** The bank verification's result so far, read by the bank screen's Continue. */
    fun getBankVerificationState(): app.bankverification.BankVerificationState = bankVerificationState

    // ---- document capture: the answer to a photo's upload ----
    private var uploadResultObserver: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * The camera session's next upload answer goes to [PhotoUploadResultHandler] (the check passed or failed, for the
     * result screen's dialogs); the handler then gives the session a new subject, so each upload is observed anew.
     */
    private fun observeUploadResult() {
        uploadResultObserver?.dispose()
        uploadResultObserver = cameraSessionController.observeUploadResult().subscribe(PhotoUploadResultHandler(this)::invoke)
        disposables.add(uploadResultObserver!!)
    }

    /** A step's photo is stored: the document flow goes on with its next step (its camera state), or the results. */
    private fun moveToNextStep() {
        val flow = currentDocumentStore.value ?: return
        // The index stays below the steps' size (DocumentFlow): after the last step the results show on it.
        if (flow.index == flow.steps.size - 1) {
            navigation.showDocumentPhotoResult.value = Event(false)
            navigation.showUploadPhoto.value = Event(false)
            navigation.showResults.value = Event(true)
            return
        }
        flow.moveToNext()
        if (flow.index < flow.steps.size) {
            mainState.steps.value = flow.getCurrentStep()
            mainState.currentStepState.value = mainState.documentStepMapper.buildState(
                flow.getCurrentStepName(), flow.documentTypeData.enum, gallazaSettings.selectedLocale ?: "en",
            )
        }
        navigation.showDocumentPhotoResult.value = Event(false)
        navigation.showUploadPhoto.value = Event(false)
        navigate()
    }
    // ---- document capture: upload from the gallery ----
    /** After a refused pick (or a retake), with [toCamera] the camera shows again: the photo result over it goes. */
    fun getProviderListUseCase(toCamera: Boolean) {
        if (toCamera) navigation.showDocumentPhotoResult.value = Event(false)
    }
    /** The document camera's warnings: [cameraWarning] true once the camera failed (the camera failure dialog). */
    class Warnings {
        val cameraWarning = MutableLiveData<Boolean>()
    }
    val warnings = Warnings()
    // ---- results: the manual review's poller ----
    /** The manual review's result poller, started with the session's token (the waiting screen's view model polls it). */
    internal val manualResultController: app.rx.wrappers.ManualResultController? get() = diProvider.manualResultsPresenter.apply { start(gallazaSettings.authToken!!) }
}
