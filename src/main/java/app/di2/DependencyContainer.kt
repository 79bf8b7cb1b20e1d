package app.di2

import android.app.Application
import app.bankverification.BankCountryApiImpl
import app.camera.CameraDataStateStore
import app.camera.CameraStateStore
import app.digitid.session.DigitIdSessionRepository
import app.documentdata.SessionDataHolder
import app.emailverification.SendEmailCodeApiImpl
import app.emailverification.VerifyEmailCodeApiImpl
import app.functional.SdkInfoSetter
import app.nfc.NfcReadingFailedHandler
import app.privacypolicy.PrivacyPolicyApiImpl
import app.rx.wrappers.IdentificationResultControllerImpl
import app.rx.wrappers.ManualResultsPresenter
import app.upload.StepChangeListener
import confirmation.BackNavigationResolver
import confirmation.DocumentSessionHolder
import facedetection.FaceDetectionController
import identification.flow.ErrorStoreHolder
import miralia.login.MiraliaLoginRepository
import miralia.login.MiraliaMfaSubmitter
import smsverification.VerifySmsCodeService
import app.camera.session.CameraSessionController
import app.di.ServiceContainer
import app.flow.FlowLambda
import app.functional.IdentificationCallbacksHolder
import app.network.BitmapEncoder
import app.network.IdentificationCancellerImpl
import app.network.JpegBase64Encoder
import identification.flow.ApiErrorReporter
import app.flow2.FlowController
import app.identification.callbacks.AutoIdentificationListener
import app.network.SdkVersionReporter
import app.rx.wrappers.AutoIdentificationStatusUpdater
import app.rx.wrappers.NetworkServiceHolder
import app.rx.wrappers.RedirectUrlFetcher
import garvelio.IdentificationResultHandler
import app.session.CoroutineProvider
import app.session.FileUploader
import app.settings.SettingsHolder
import app.store.StepStore
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaController
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import faceauth.FaceAuthConfig
import gallaza.flow.SessionData
import gallaza.flow.SessionStore
import identification.flow.IdentificationController
import identification.results.SingleAuthResultHolder
import identification.results.SingleAuthResultStore
import identification.results.UploadStatusController
import identification.results.UploadStatusTracker
import identifier.IdentifierStore
import identifier.IdentifierStoreImpl
import photoupload.UploadPhotoToLegacyUseCase
import photoupload.UploadPhotoToLegacyUseCaseImpl
import io.reactivex.rxjava3.disposables.CompositeDisposable
import sentrylogging.GallazaSentryLoggingManager

/**
 * The SDK's services for one flow. Singletons are held here; the others are built on first read by
 * the providers of this package, each of which reads what it needs back from this container.
 */
class DependencyContainer(val application: Application) {

    /** What the flow has loaded so far: the flow state once the partner info is in, the steps store. */
    class ViewState {
        var flowController: FlowController? = null
        var documentRepository: StepStore? = null
    }

    val viewState = ViewState()

    val compositeDisposable = CompositeDisposable()

    fun sdkController(): GallazaController = GallazaController.getInstance()

    internal val loggingHandler: GallazaInternalLoggingHandlerUseCase by lazy {
        GallazaInternalLoggingHandlerUseCase(GallazaSentryLoggingManager(), sdkController().loggingHandler)
    }

    val apiServiceProvider: ApiServiceProvider by lazy { ApiServiceProvider(sdkController().settings) }

    val metricsStore: SessionStore = SessionData()
    val identifierStore: IdentifierStore = IdentifierStoreImpl()
    val networkStore: UploadStatusController = UploadStatusTracker()
    val singleAuthResultHolder: SingleAuthResultHolder = SingleAuthResultStore()

    // Built by the app/di2 providers.
    val coroutineProvider: CoroutineProvider by lazy { PartnerInfoProvider(this)() as CoroutineProvider }
    val faceAuthConfig: FaceAuthConfig by lazy { ThemeProviderSingleton() as FaceAuthConfig }
    val configStore: ServiceContainer by lazy { ResourceProvider(this)() as ServiceContainer }
    val settingsHolder: SettingsHolder by lazy { SettingsProvider(this)() as SettingsHolder }
    val sdkVersionReporter: SdkVersionReporter by lazy { SdkSettingsProvider(this)() as SdkVersionReporter }
    internal val redirectUrlFetcher: RedirectUrlFetcher by lazy {
        RedirectUrlFetcher(apiServiceProvider.apiService, coroutineProvider, loggingHandler, settingsHolder)
    }
    internal val autoIdentificationStatusUpdater: AutoIdentificationStatusUpdater by lazy {
        AutoIdentificationStatusUpdater(configStore.loggingService as AutoIdentificationListener)
    }

    val faceDetectionController: FaceDetectionController by lazy { ApiSettingsProvider(this)() as FaceDetectionController }
    internal val privacyPolicyApi: PrivacyPolicyApiImpl by lazy { ConfigurationProvider(this)() as PrivacyPolicyApiImpl }
    val verifySmsCodeService: VerifySmsCodeService by lazy { DeviceInfoProvider(this)() as VerifySmsCodeService }
    val documentSessionHolder: DocumentSessionHolder by lazy { DocumentRepositoryProvider2(this)() as DocumentSessionHolder }
    val sdkInfoSetter: SdkInfoSetter by lazy { DocumentUploadProvider(this)() as SdkInfoSetter }
    val stepChangeListener: StepChangeListener by lazy { IntentFactoryProvider(this)() as StepChangeListener }
    internal val errorStoreHolder: ErrorStoreHolder by lazy { LivenessProvider(this)() as ErrorStoreHolder }
    internal val manualResultsPresenter: ManualResultsPresenter by lazy { LocalizationProvider(this)() as ManualResultsPresenter }
    val verifyEmailCodeApi: VerifyEmailCodeApiImpl by lazy { LoggingServiceProvider(this)() as VerifyEmailCodeApiImpl }
    val miraliaLoginRepository: MiraliaLoginRepository by lazy { NetworkLoggingProvider(this)() as MiraliaLoginRepository }
    val backNavigationResolver: BackNavigationResolver by lazy { ResultNavigationProvider(this, 0)() as BackNavigationResolver }
    internal val digitIdSessionRepository: DigitIdSessionRepository by lazy { ResultRepositoryProvider2(this)() as DigitIdSessionRepository }
    val miraliaMfaSubmitter: MiraliaMfaSubmitter by lazy { ScanRepositoryProvider(this)() as MiraliaMfaSubmitter }
    internal val nfcReadingFailedHandler: NfcReadingFailedHandler by lazy { SessionStateProvider(this)() as NfcReadingFailedHandler }
    val sessionDataHolder: SessionDataHolder by lazy { StatusProvider2(this)() as SessionDataHolder }
    val sendEmailCodeApi: SendEmailCodeApiImpl by lazy { SupportEmailProvider(this, 0)() as SendEmailCodeApiImpl }
    val bankCountryApi: BankCountryApiImpl by lazy { TrackingProvider(this)() as BankCountryApiImpl }
    internal val identificationResultController: IdentificationResultControllerImpl by lazy {
        VerificationViewModelProvider(this)() as IdentificationResultControllerImpl
    }
    val cameraDataStateStore: CameraDataStateStore by lazy { AnalyticsProviderSingleton() as CameraDataStateStore }
    val cameraStateStore: CameraStateStore by lazy { ErrorReporterSingleton() as CameraStateStore }

    internal val sessionStore: IdentificationController by lazy {
        IdentificationController(
            sdkController().settings,
            compositeDisposable,
            identifierStore,
            redirectUrlFetcher,
            coroutineProvider,
            autoIdentificationStatusUpdater,
            IdentificationCallbacksHolder(configStore.sessionSource),
            ApiErrorReporter(sdkController().settings, loggingHandler, apiServiceProvider.apiService),
            loggingHandler,
            IdentificationCancellerImpl(apiServiceProvider.apiService),
        )
    }

    // The camera session's disposables: the library's lifetime, the screen's lifetime, the session's.
    val rootCoroutineScope = io.reactivex.rxjava3.disposables.CompositeDisposable()
    val identityFlowScope = io.reactivex.rxjava3.disposables.CompositeDisposable()
    val identificationSessionExec = io.reactivex.rxjava3.disposables.CompositeDisposable()
    internal val networkServiceHolder: NetworkServiceHolder by lazy { NetworkServiceHolder(apiServiceProvider.apiService) }

    /** Hands the identification result to the activity and finishes it. */
    val identificationResultHandler: IdentificationResultHandler by lazy {
        IdentificationResultHandler(configStore.sessionSource, application)
    }

    /** The camera session of the flow (app.flow.FlowLambda kind 1 builds it from this container). */
    val coreStore: CameraSessionController by lazy { FlowLambda(this, 1)() as CameraSessionController }
    val uploadProcessor: Lazy<BitmapEncoder> = lazy { JpegBase64Encoder(application) }
    val photoUploadHelper: Lazy<UploadPhotoToLegacyUseCase> = lazy {
        UploadPhotoToLegacyUseCaseImpl(apiServiceProvider.apiService, compositeDisposable, sessionStore, coreStore,
            viewState.flowController!!, loggingHandler, coroutineProvider, FileUploader(application))
    }

    // ---- forms group: bank verification ----

    /** The bank verification token requests and their polling (needs the partner info loaded). */
    internal val bankVerificationController: app.bankverification.BankVerificationController by lazy {
        app.bankverification.BankVerificationControllerImpl(
            viewState.flowController, coroutineProvider, sessionStore, apiServiceProvider.apiService, metricsStore, loggingHandler,
        )
    }
    internal val bankListApi: app.bankverification.BankListApi by lazy {
        app.bankverification.BankListApiImpl(apiServiceProvider.apiService, metricsStore, loggingHandler)
    }

    // ---- Splash screen set-up (app.splashscreen.SplashViewLambda) ----
    private val sessionModule = SessionModule()
    internal fun sessionModule(): SessionModule = sessionModule
    private val identificationSessionData = IdentificationSessionData()
    fun storeIdentificationSessionData(): IdentificationSessionData = identificationSessionData
    val context: Application get() = application
    var textProvider: Any? = null
    var fileUtils: Any? = null
    var backgroundUploadingDataSource: Any? = null
    // Use cases the splash screen hands to the view model; none is built here yet.
    var fileTypeValidator: Any? = null
    var identificationStatusUseCase: Any? = null
    var identificationStatusObserver: Any? = null
    var uploadFileMapper: Any? = null
    var documentStepsProvider: Any? = null
    var documentTypeValidator: Any? = null
    var faceAuthenticationUseCase: Any? = null
    var documentStepsUseCase: Any? = null
    var documentFlowHandler: Any? = null
    var cameraSessionStore: Any? = null
    var locationUseCase: Any? = null
    var addressVerificationUseCase: Any? = null
    var questionnaireUseCase: Any? = null
    var questionnaireAnswersUseCase: Any? = null
    var documentSelectionUseCase: Any? = null
    var phoneVerificationUseCase: Any? = null
    var phoneCodeVerificationUseCase: Any? = null
    var uploadStatusUseCase: Any? = null
    var nfcReadingUseCase = com.gallaza.gallazaSdk.nfcreading.domain.usecases.NFCReadingUseCase()
    var nfcDataUseCase: Any? = null
    var addressConfirmationUseCase: Any? = null
    var partialUploadUseCase: Any? = null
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

    // ---- The flow's navigation events: one holder, shared by the view model and the repositories built here ----
    val navigation = app.gallaza.viewmodel.IdentificationEventsViewModel()

    // ---- The camera view model's coroutine dispatchers (MainViewModelProvider) ----
    val dispatcherProvider = app.session.DispatcherProvider()

    // ---- Capture group ----

    /** The session's document analysis state (processing id, retries, whether it told the document type). */
    val documentAnalyzationStore = documentanalysis.DocumentAnalyzationStore()

    // --- entry group: SMS code sending (app.sms screens, through GallazaFlowViewModel.sendSmsCode) ---
    /** Sends the SMS verification code for the flow's scan reference. */
    val sendSmsCodeService: smsverification.SendSmsCodeService by lazy {
        smsverification.SendSmsCodeService(metricsStore, viewState.flowController, loggingHandler, apiServiceProvider.apiService)
    }

    // ---- F: face authentication (FaceAuthenticationActivity) ----
    /** The face scan processor the face authentication's liveness presenter hands to the liveness session. */
    internal val currentPresenter: androidx.lifecycle.MutableLiveData<app.liveness2.FaceScanProcessor> by lazy {
        androidx.lifecycle.MutableLiveData<app.liveness2.FaceScanProcessor>(
            app.dialog.FaceAuthPresenter(compositeDisposable, coroutineProvider, sessionStore)
        )
    }
    // ---- group E: the liveness starter (app.flow.LivenessStarter) ----
    /** Requests the liveness SDK's license for the liveness view model. */
    internal val zoomLicenseUseCase: app.liveness2.LivenessLicenseRequester by lazy {
        app.liveness2.LivenessLicenseRequester(coroutineProvider, sessionStore, loggingHandler, apiServiceProvider.apiService, compositeDisposable)
    }
    /** Fetches the liveness session token for the liveness view model. */
    val livenessSessionTokenUseCase: liveness.flow.SessionTokenFetcher by lazy {
        liveness.flow.SessionTokenFetcher(loggingHandler, apiServiceProvider.apiService)
    }
    // ---- end of group E ----
    // ---- group B: app/flow ----
    /** true: the results ask to retake the document steps (ProcessingStatusBinder starts the retake); reset to null once handled. */
    val observeDocumentSelectionActionUseCase = androidx.lifecycle.MutableLiveData<Boolean?>()
    // ---- group A: the activity's face authentication and liveness parts ----
    /** The JalvoLia session callbacks of this flow (GallazaMainActivity's liveness dialog). */
    internal val livenessConfiguration: app.liveness2.ZoomSdkCallbackHandler by lazy {
        app.liveness2.ZoomSdkCallbackHandler(loggingHandler, compositeDisposable, viewState.flowController, coroutineProvider, sessionStore)
    }
    /** The face authentication's finished signal (FaceAuthViewModel's callback hand-off): the face scan presenter's, which ends the scan on it. */
    val screenName: Lazy<usecases.FlowCallbackUseCaseInterface> = lazy {
        currentPresenter.value as app.dialog.FaceAuthPresenter
    }
    /** The face authentication's attempts left and latest answers; starts with the configured maximum. */
    val documentCountry: Lazy<stores.FaceAuthInformationStoreInterface> = lazy {
        object : stores.FaceAuthInformationStoreInterface {
            override var attemptsLeft: Int = faceAuthConfig.maxAttempts
            // The answers are the face authentication settings' (FaceAuthConfig), where the results screen reads them.
            override var livenessAuthenticationResponse: com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse? by faceAuthConfig::livenessResponse
            override var faceMatchingAuthenticationResponse: com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse? by faceAuthConfig::matchingResponse
        }
    }
    /** The face authentication's result handed back to the host app (EXIT until one is stored). */
    val documentType: Lazy<faceauth.FaceAuthResultHolder> = lazy { faceauth.FaceAuthResultHolder() }
    /** The liveness device-info route (POST liveliness/device-info), on the SDK's HTTP client. */
    val deviceInfoService: app.network.DeviceInfoService by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(com.gallaza.gallazaSdk.networking.domain.utils.factories.baseUrl())
            .client(com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin.makeOkHttpClient(sdkController().settings))
            .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin.moshi))
            .build()
            .create(app.network.DeviceInfoService::class.java)
    }
    /** The face authentication endpoints (cancel, error, face matching, liveness), on the SDK's HTTP client. */
    val faceAuthenticationApi: network.FaceAuthenticationApi by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(com.gallaza.gallazaSdk.networking.domain.utils.factories.baseUrl())
            .callFactory(faceapi.FaceAuthenticationNetwork.createHttpClient(sdkController().settings))
            .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(faceapi.FaceAuthenticationNetwork.jsonParser).asLenient())
            .build()
            .create(network.FaceAuthenticationApi::class.java)
    }
    // ---- end of group A ----
    // ---- group K: the liveness ID check's use cases (liveness.flow.ZoomIdCheckUseCaseInitializer) ----
    /** The liveness endpoints (enrollment, ID check), on the SDK's HTTP client. */
    val livenessApi: app.liveness.network.LivenessApi by lazy {
        retrofit2.Retrofit.Builder()
            .baseUrl(com.gallaza.gallazaSdk.networking.domain.utils.factories.baseUrl())
            .client(com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin.makeOkHttpClient(sdkController().settings))
            .addCallAdapterFactory(retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory.create())
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(com.gallaza.gallazaSdk.networking.domain.utils.factories.RetrofitFactoryKotlin.moshi))
            .build()
            .create(app.liveness.network.LivenessApi::class.java)
    }
    private val livenessPhotoUploader by lazy { app.upload.PhotoUploader(stepChangeListener.archiver, compositeDisposable, sdkController().settings) }
    val zoomIdCheckDependencies by lazy { liveness.flow.LivenessZipDependencies(livenessApi, livenessPhotoUploader, loggingHandler) }
    val livenessDependencies by lazy { liveness.flow.LivenessSessionDependencies(livenessApi, livenessPhotoUploader, loggingHandler) }
    /** One licence repository behind both the licence provider and store. */
    private val zoomLicenseRepository by lazy {
        zoomlicense.ZoomLicenseRepository(metricsStore, loggingHandler, apiServiceProvider.apiService, app.session.config.SessionConfig())
    }
    internal val zoomLicenseHelper by lazy { app.liveness2.ZoomLicenseProvider(zoomLicenseRepository) }
    internal val zoomLicenseData by lazy { app.liveness2.ZoomLicenseStore(zoomLicenseRepository) }
    internal val publicKeyConfig by lazy { app.liveness2.PublicKeyConfig() }
    // ---- end of group K ----
}
