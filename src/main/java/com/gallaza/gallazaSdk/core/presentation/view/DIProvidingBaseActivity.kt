/*
 * Builds and holds the collaborators for a multi-step capture and face-authentication flow, and
 * shows blocking alert dialogs when the main view model reports a feature restriction. Almost
 * every collaborator is a lazy property that reads `gallazaMainViewModel` and its `diProvider`, so
 * touching any of them first creates that view model and then pulls in whatever other lazies it
 * references. Subclasses call the `observe*` methods with a `LifecycleOwner` to subscribe to
 * restriction and locale LiveData, and they must assign `router` before any lazy that needs it is
 * read. The lifecycle overrides tie the rest together: `onPause` restarts the inactivity timer,
 * and `onDestroy` disposes the shared face-authentication subscriptions and dismisses any
 * restriction dialog still held.
 */
package com.gallaza.gallazaSdk.core.presentation.view

import app.ui.callbacks.CountryRestrictionAlertHandler
import app.ui.callbacks.CustomViewsAlertHandler
import app.ui.callbacks.DocumentationLinkHandler
import app.ui.callbacks.EmulatorAlertHandler
import app.ui.callbacks.MobileAppAlertHandler
import app.documentdata.MainStateObserver
import app.documentdata.RestartNavigationObserver
import app.documentdata.AnalysisCallback as ObserveHandleDocumentAnalyzationResponseUseCase
import app.documentdata.NavigationObserver as ObserveInitialDocumentAnalyzationUseCase
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.appcompat.app.AppCompatActivity
import blurglare.BlurGlareDetectionManager
import garvelio.ActivityViewModelHolder as CallbacksDeliveryUseCase
import app.camera.presentation.CameraViewModel
import ui.click.ViewClickBinder as ViewClicks
import com.gallaza.gallazaSdk.countriesselection.ui.model.CountryEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import retrofit2.converter.moshi.MoshiConverterFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable
import documentselection.ObserveDocumentSelectionActionUseCase
import documentselection.ObserveDocumentSelectionActionUseCaseImpl
import documentselection.SelectDocumentUseCase
import documentselection.SelectDocumentUseCaseImpl
import network.FaceAuthenticationApi
import com.gallaza.gallazaSdk.networking.domain.utils.factories.baseUrl
import faceapi.FaceAuthenticationNetwork
import app.dialog.CancelFaceAuthenticationImpl
import app.dialog.CancelFaceAuthenticationUseCase
import app.dialog.DeviceInfoApi
import app.dialog.DeviceInfoApiImpl
import app.dialog.ErrorFaceAuthenticationImpl
import app.dialog.ErrorFaceAuthenticationUseCase
import app.dialog.ExitAlertDialogHelper
import app.dialog.FaceAuthenticationFlow
import app.dialog.FaceMatchingRepositoryImpl
import app.dialog.FaceMatchingUseCase
import faceauth2.FaceAuthViewModel
import authentication.FaceAuthUseCase
import liveness.LivenessUseCase
import app.flow.LivenessStarter as MainScreenHolder
import io.p100.app.R
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import di.providers.ActivityPresenterHolder
import app.liveness.LivenessViewModel
import liveness.flow.JalvoLiaResultCallback as HandleZoomIdResultUseCase
import liveness.flow.JalvoLiaCameraPermissionHandler
import liveness.flow.LivenessCompletionHandler
import liveness.flow.LivenessCompletionHandlerImpl
import liveness.flow.LivenessEventObserver
import liveness.flow.LivenessIdCheckAlertUseCase
import liveness.flow.LivenessLoadingAlertUseCaseImpl as LivenessIdCheckAlertUseCaseImpl
import liveness.flow.LivenessEventCallback as ObserveLivenessIdCheckResultsUseCase
import liveness.flow.TooManyReattemptsHandler
import liveness.flow.ReattemptErrorCallback as ZoomIdCheckTooManyAttemptsUseCase
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.navigation.FragmentNavigator as SdkRouter
import retrofit2.Retrofit as RestClient
import app.listeners.AuthenticationResultViewModel
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import app.session.SessionViewModelFactory
import app.network.MiraliaLoginObserverImpl
import app.network.MiraliaLoginObserver as MiraliaResponseObservationUseCase
import app.flow.UploadResultHandler
import app.flow.AppLifecycleObserver
import app.flow.AuthenticationResultsHandler
import app.flow.DocumentSelectionNavigator2
import app.flow.ResultListener as CameraErrorDialogUseCase
import app.flow.CameraFailureDialogHandler
import app.flow.CloseAppAlertDialogUseCase
import app.flow.AbortIdentificationDialog as CloseAppAlertDialogUseCaseImpl
import app.flow.CustomLocaleSetter
import app.flow.DialogLifecycleHandler
import app.flow.MainViewModelStepHandler
import app.flow.ErrorHandler
import app.flow.ErrorUiBinder
import app.flow.ZoomSessionErrorPresenter
import app.flow.FragmentManagerCallback as ObserveCustomWaitingResultsFragmentUseCase
import app.flow.RestartSessionBackAction
import app.flow.BundleConsumer as HandleAppProcessDeathManuallyUseCase
import app.flow.GallazaEventListener as HandleIdenfyErrorEventUseCase
import app.flow.ScreenLifecycleListener as HandleIdenfySuccessEventUseCase
import app.flow.LifecycleListener as HandleOnBackPressedUseCase
import usecases.HandleSDKActivityResultCancelledUseCase
import app.flow.ProcessingStatusBinder
import usecases.HandleSDKActivityResultCancelledUseCaseImpl
import app.flow.ActivityResultHandler as HandleSDKActivityResultOkUseCase
import app.flow.FragmentSwitcher as HandleViewsAfterSplashScreenUseCase
import app.flow.GallazaResultNavigator
import app.flow.IdentificationStateSaver
import app.flow.FragmentNavigator
import app.flow.InternetConnectionMonitor
import app.flow.GallazaResultObserver
import app.flow.LifecycleObserverCallback as RestoreAppAfterDeathUseCase
import app.flow.LocaleConfigurationHandler
import app.flow.NavigationListener as NavigateAfterBackgroundEventUseCase
import app.flow.ClickCallback as NavigateToDocumentSelectionViewUseCase
import app.flow.ConfirmListener as ObserveApplicationLifecycleUseCase
import app.flow.DialogLifecycle as ObserveBackActionUseCase
import app.flow.ResultObserverSetup as ObserveFaceTecLivenessResultsUseCase
import app.flow.ResultObserverBinder as ObserveFaceTecLivenessResultsUseCaseImpl
import app.flow.ErrorUiHandler as ObserveIdenfyErrorSetUseCase
import app.flow.GallazaFlowNavigator as ObserveNavigationLiveDataUseCase
import app.flow.LifecycleBinder as ObserveSDKResponseUseCase
import app.flow.ConfigurationConsumer as OnConfigurationChangedUseCase
import app.flow.Resettable as OnRetakeStepsListUseCase
import app.flow.SimpleCallback as OnSaveInstanceStateUseCase
import usecases.RemoveFragmentsBySDKRequirementsUseCase
import usecases.RemoveFragmentsBySDKRequirementsUseCaseImpl
import app.flow.RemoveFragmentsNavigator
import usecases.RestartAndNavigateToIdentificationSessionInitialViewUseCase
import app.flow.RestartListener_Dismissible as RestartAuthenticationDialogUseCase
import app.flow.RestartDialogController as RestartAuthenticationDialogUseCaseImpl
import app.flow.SessionCallback as RestartIdentificationSessionByReturningToDocumentsSelectionUseCase
import app.flow.RestartListener
import app.flow.ActionCallback
import app.flow.DocumentSelectionStep as RestartSessionByDocumentsSelectionUseCase
import app.flow.CameraStateObserverStep
import app.flow.RetakeStepsHandler
import app.flow.SavedStateRestorer
import usecases.SentrySetupConfiguration
import app.flow.ActionListener as SetLifecycleObserverUseCase
import app.flow.SettingsCallback as SetupCustomLocaleUseCase
import app.flow.ResultListener2 as SetupSDKViewAfterStateRestorationUseCase
import app.flow.JalvoLiaResultListener as ShowFaceTecAlertUseCase
import app.flow.StateRestoreObserver
import app.flow.StartDelayedIdentificationHandler as SuccessEventHandler
import app.flow.ProcessingLambda as TooOldSDKVersionHandler
import usecases.WaitForContinueFlowUseCase
import viewmodels.InitializerViewModelFactory
import app.liveness2.JalvoLiaErrorObserver
import app.liveness2.LivenessDialogView
import app.liveness2.FaceResultHandler
import app.liveness2.ErrorObserverBinder as ObserveZoomErrorOccuredUseCase
import app.liveness2.LivenessResultListener as ObserveZoomSuccessResponseUseCase

/**
 * Open base activity whose lazy properties are built on first read, in whatever order callers read
 * them. One lazy can read another that is declared further down; this works because a lazy body
 * only runs when it is first read, not during construction. Kotlin's default lazy is synchronized,
 * so each property is created at most once per activity instance, even if two threads reach it
 * together. The import aliases mean the declared type of a property is often a different class
 * from the implementation it is given.
 */
open class DIProvidingBaseActivity : AppCompatActivity() {

    var cameraPermissionSystemDialogOpen: Boolean = false

    /* Feature checks */
    var emulatorNotAllowedDialog: AlertDialog? = null
    /**
     * Each restriction dialog field holds the last dialog built by its matching show method. If
     * the field is null or its dialog is no longer showing, the next true event builds a fresh
     * dialog. `onDestroy` dismisses whichever of these fields are set.
     */
    var versionNotAllowedDialog: AlertDialog? = null
    var mobileAppNotAllowedDialog: AlertDialog? = null
    var customViewsNotAllowedDialog: AlertDialog? = null
    var countryRestrictionDialog: AlertDialog? = null

    /**
     * Nullable and never assigned in this class. Its current value is read through
     * `nullableLivenessCheckProcessor`.
     */
    var livenessCheckProcessor: LivenessDialogView? = null

    /**
     * Must be assigned before the first read of `observeNavigationLiveDataUseCase` or
     * `setupSDKViewAfterStateRestorationUseCase`. Reading `handleAppProcessDeathManuallyUseCase`
     * also reaches the second one. Any of these reads made too early throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var router: SdkRouter

    /**
     * Obtained through `ViewModelProvider` scoped to this activity, so a recreated activity gets
     * back the same instance and the factory only runs when the store has none. Nearly every other
     * lazy here reads `diProvider`, settings or the logging handler from it.
     */
    val gallazaMainViewModel: GallazaFlowViewModel by lazy {
        ViewModelProvider(this, SessionViewModelFactory(application, this))
            .get(GallazaFlowViewModel::class.java)
    }

    /**
     * The factory wraps a provider built around this activity. As with the other provider-backed
     * view models, it is consulted only when the activity's store has no `CameraViewModel` yet.
     */
    val cameraCroppingViewModel: CameraViewModel by lazy {
        ViewModelProvider(this, InitializerViewModelFactory(MainViewModelProvider(this)))
            .get(CameraViewModel::class.java)
    }

    /**
     * Shared by
     * `observeAuthenticationResultsForCustomViewControllerForCustomViewControllerUseCase` and
     * `waitForContinueFlowUseCase`, so both work on one result view model.
     */
    val resultViewModel: AuthenticationResultViewModel by lazy {
        ViewModelProvider(this, InitializerViewModelFactory(IdentificationStepsProvider(this)))
            .get(AuthenticationResultViewModel::class.java)
    }

    /**
     * Constructed directly rather than through `ViewModelProvider`, so it lives only as long as
     * this activity object, and a recreated activity builds a new one with a new REST client. The
     * first read also forces `setDeviceInfoUseCase` and its device info service.
     */
    val faceAuthenticationViewModel: FaceAuthViewModel by lazy {
        val iDfyApi = gallazaMainViewModel.diProvider.apiServiceProvider.apiService

        // Dedicated REST client for the face authentication endpoints
        val networkModule = gallazaMainViewModel.diProvider.apiServiceProvider
        // A separate Retrofit instance is built here instead of reusing the shared API service.
        // This lets the face-authentication endpoints use their own HTTP client and JSON parser.
        val restClientBuilder = RestClient.Builder()
        restClientBuilder.baseUrl(baseUrl())
        // The call factory comes from gallazaSettings, so it is created when this lazy first runs,
        // not when the activity is created.
        restClientBuilder.callFactory(FaceAuthenticationNetwork.createHttpClient(networkModule.settings))
        restClientBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // `asLenient` makes the Moshi converter parse responses in Moshi's lenient mode, which
        // accepts JSON that strict parsing would reject.
        restClientBuilder.addConverterFactory(
            MoshiConverterFactory.create(FaceAuthenticationNetwork.jsonParser).asLenient()
        )
        restClientBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
        // Retrofit generates the `FaceAuthenticationApi` implementation from the interface's
        // annotations. The one instance is handed to both use cases below.
        val faceAuthenticationApi = restClientBuilder.build().create(FaceAuthenticationApi::class.java)

        val sessionDataApi = gallazaMainViewModel.diProvider.coroutineProvider
        val gallazaSettings = gallazaMainViewModel.gallazaSettings
        val faceAuthenticationEventTracker = gallazaMainViewModel.gallazaLoggingHandler
        // These three `.value` reads are snapshots taken when this lazy first runs. If the
        // LiveData changes later, the view model keeps the old values. For example, a document
        // type set after the first read is not seen here.
        val screenName = gallazaMainViewModel.diProvider.screenName.value
        val documentCountry = gallazaMainViewModel.diProvider.documentCountry.value
        val documentType = gallazaMainViewModel.diProvider.documentType.value

        // `sessionStore` is the same `CompositeDisposable` given to
        // `deliverFaceAuthenticationResults`, so disposing it in `onDestroy` ends the
        // subscriptions of both. `tokenInfoStore` is set in `apply` after construction, so the
        // constructor itself cannot read it.
        FaceAuthViewModel(
            FaceAuthUseCase(faceAuthenticationApi),
            LivenessUseCase(faceAuthenticationApi),
            sessionDataApi,
            gallazaSettings,
            faceAuthenticationEventTracker,
            screenName,
            documentCountry,
            documentType,
            setDeviceInfoUseCase,
            sessionStore
        ).apply { tokenInfoStore = gallazaMainViewModel.diProvider.faceAuthConfig }
    }

    /* Liveness/face auth usecases*/
    val jalvoLiaLivenessUseCaseProvider: MainScreenHolder by lazy {
        // Reading this also creates `livenessesViewModel` if it does not exist yet.
        MainScreenHolder(this, gallazaMainViewModel, livenessesViewModel)
    }

    /**
     * A single instance is shared by `handleSDKActivityResultOkUseCase`,
     * `observeDocumentSelectionActionUseCase`, `showJalvoLiaAlertUseCase` and
     * `handleZoomIdResultUseCase`, because each of them reads this same lazy.
     */
    val zoomIdCheckUseCaseProvider: ActivityPresenterHolder by lazy {
        ActivityPresenterHolder(this, gallazaMainViewModel)
    }

    val observeAuthenticationResultsForCustomViewControllerForCustomViewControllerUseCase: ActionCallback by lazy {
        ProcessingStatusBinder(this, resultViewModel, gallazaMainViewModel)
    }

    /**
     * `EmptyStateProvider` is passed as an object rather than constructed, unlike the providers
     * given to the other two factory-backed view models.
     */
    val livenessesViewModel: LivenessViewModel by lazy {
        ViewModelProvider(this, InitializerViewModelFactory(EmptyStateProvider))
            .get(LivenessViewModel::class.java)
    }

    val waitForContinueFlowUseCase: WaitForContinueFlowUseCase by lazy {
        WaitForContinueFlowUseCase(gallazaMainViewModel, resultViewModel)
    }

    /**
     * Reads `router` when first created, so it depends on that lateinit already being set. The
     * `Handler` posts onto the main thread's looper.
     */
    val observeNavigationLiveDataUseCase: ObserveNavigationLiveDataUseCase by lazy {
        ObserveNavigationLiveDataUseCase(
            this,
            gallazaMainViewModel,
            gallazaMainViewModel.diProvider.cameraDataStateStore,
            router,
            handleViewsAfterSplashScreenUseCase,
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * Creating this observer also creates both the success handler and the error handler, each
     * with its own main-looper `Handler`.
     */
    val observeSDKResponseUseCase: ObserveSDKResponseUseCase by lazy {
        GallazaResultObserver(
            gallazaMainViewModel,
            handleGallazaSuccessEventUseCase,
            handleGallazaErrorEventUseCase
        )
    }

    val observeBackActionUseCase: ObserveBackActionUseCase by lazy {
        DialogLifecycleHandler(gallazaMainViewModel)
    }

    val callbacksDeliveryUseCase: CallbacksDeliveryUseCase by lazy {
        CallbacksDeliveryUseCase(this, gallazaMainViewModel)
    }

    /* Base activity usecases*/
    val handleSDKActivityResultCancelledUseCase: HandleSDKActivityResultCancelledUseCase by lazy {
        HandleSDKActivityResultCancelledUseCaseImpl(gallazaMainViewModel)
    }

    /**
     * Takes the shared presenter holder and also `handleZoomIdResultUseCase`, which holds that
     * same holder. Both therefore act on one instance.
     */
    val handleSDKActivityResultOkUseCase: HandleSDKActivityResultOkUseCase by lazy {
        UploadResultHandler(
            this,
            gallazaMainViewModel,
            zoomIdCheckUseCaseProvider,
            handleZoomIdResultUseCase,
            gallazaMainViewModel.gallazaLoggingHandler
        )
    }

    /**
     * Also passed to `handleOnBackPressedUseCase`. Back handling and any direct caller share one
     * close-dialog object.
     */
    val closeAppAlertDialogUseCase: CloseAppAlertDialogUseCase by lazy {
        CloseAppAlertDialogUseCaseImpl(this, gallazaMainViewModel)
    }

    /**
     * The restart dialog and the camera error dialog below share the one
     * `restartAndNavigateToIdentificationSessionInitialViewUseCase` instance.
     */
    val restartAuthenticationDialogUseCase: RestartAuthenticationDialogUseCase by lazy {
        RestartAuthenticationDialogUseCaseImpl(this, restartAndNavigateToIdentificationSessionInitialViewUseCase)
    }

    val cameraErrorDialogUseCase: CameraErrorDialogUseCase by lazy {
        CameraFailureDialogHandler(this, restartAndNavigateToIdentificationSessionInitialViewUseCase)
    }

    /**
     * Combines the fragment manager with the restart and close dialogs. Reading it therefore
     * builds both dialog use cases as well.
     */
    val handleOnBackPressedUseCase: HandleOnBackPressedUseCase by lazy {
        DocumentSelectionNavigator2(
            gallazaMainViewModel,
            supportFragmentManager,
            restartAuthenticationDialogUseCase,
            closeAppAlertDialogUseCase
        )
    }

    val selectDocumentUseCase: SelectDocumentUseCase by lazy {
        SelectDocumentUseCaseImpl(gallazaMainViewModel, cameraCroppingViewModel)
    }

    /**
     * Used both by `observeLocaleLiveData` and by `restoreAppAfterDeathUseCase`, so both paths
     * apply the locale through the same object.
     */
    internal val setupCustomLocaleUseCase: SetupCustomLocaleUseCase by lazy {
        CustomLocaleSetter(this)
    }

    /**
     * Building this restorer chains into `handleSDKActivityResultOkUseCase`, which in turn creates
     * the presenter holder and `handleZoomIdResultUseCase`.
     */
    val restoreAppAfterDeathUseCase: RestoreAppAfterDeathUseCase by lazy {
        SavedStateRestorer(
            gallazaMainViewModel,
            handleSDKActivityResultOkUseCase,
            setupCustomLocaleUseCase,
            callbacksDeliveryUseCase
        )
    }

    val restartAndNavigateToIdentificationSessionInitialViewUseCase: RestartAndNavigateToIdentificationSessionInitialViewUseCase by lazy {
        RestartAndNavigateToIdentificationSessionInitialViewUseCase(gallazaMainViewModel)
    }

    /**
     * One private instance is shared by the state-restoration navigator,
     * `observeApplicationLifecycleUseCase` and `navigateAfterBackgroundEventUseCase`.
     */
    private val removeFragmentsBySDKRequirementsUseCase: RemoveFragmentsBySDKRequirementsUseCase by lazy {
        RemoveFragmentsBySDKRequirementsUseCaseImpl(gallazaMainViewModel)
    }

    val navigateToDocumentSelectionViewUseCase: NavigateToDocumentSelectionViewUseCase by lazy {
        MainViewModelStepHandler(gallazaMainViewModel)
    }

    /**
     * Needs `router`, so it follows the same assignment-order rule as
     * `observeNavigationLiveDataUseCase`.
     */
    private val setupSDKViewAfterStateRestorationUseCase: SetupSDKViewAfterStateRestorationUseCase by lazy {
        RemoveFragmentsNavigator(removeFragmentsBySDKRequirementsUseCase, router, supportFragmentManager)
    }

    internal val observeInitialDocumentAnalyzationUseCase: ObserveInitialDocumentAnalyzationUseCase by lazy {
        RestartNavigationObserver(
            this,
            gallazaMainViewModel,
            restartAndNavigateToIdentificationSessionInitialViewUseCase
        )
    }

    val observeHandleDocumentAnalyzationResponseUseCase: ObserveHandleDocumentAnalyzationResponseUseCase by lazy {
        MainStateObserver(this, gallazaMainViewModel)
    }

    val restartIdentificationSessionByReturningToDocumentsSelectionUseCase: RestartIdentificationSessionByReturningToDocumentsSelectionUseCase by lazy {
        RestartSessionByDocumentsSelectionUseCase(gallazaMainViewModel, navigateToDocumentSelectionViewUseCase)
    }

    val observeDocumentSelectionActionUseCase: ObserveDocumentSelectionActionUseCase by lazy {
        ObserveDocumentSelectionActionUseCaseImpl(this, gallazaMainViewModel, zoomIdCheckUseCaseProvider)
    }

    /**
     * Wraps `setupSDKViewAfterStateRestorationUseCase`, so its first read also requires `router`
     * to be set.
     */
    internal val handleAppProcessDeathManuallyUseCase: HandleAppProcessDeathManuallyUseCase by lazy {
        StateRestoreObserver(setupSDKViewAfterStateRestorationUseCase)
    }

    val setLifecycleObserverUseCase: SetLifecycleObserverUseCase by lazy {
        AppLifecycleObserver(gallazaMainViewModel)
    }

    /**
     * Inflates with the activity's `layoutInflater`. One alert instance is shared by the liveness
     * ID-check observer, the completion handler and the too-many-attempts handler.
     */
    val livenessIdCheckAlertUseCase: LivenessIdCheckAlertUseCase by lazy {
        LivenessIdCheckAlertUseCaseImpl(this, layoutInflater)
    }

    private val showJalvoLiaAlertUseCase: ShowFaceTecAlertUseCase by lazy {
        ZoomSessionErrorPresenter(this, zoomIdCheckUseCaseProvider)
    }

    /**
     * Private. It is started only from `observeLivenessResults`.
     */
    private val observeJalvoLiaLivenessResultsUseCase: ObserveFaceTecLivenessResultsUseCase by lazy {
        ObserveFaceTecLivenessResultsUseCaseImpl(this, gallazaMainViewModel, jalvoLiaLivenessUseCaseProvider)
    }

    private val observeLivenessIdCheckResultsUseCase: ObserveLivenessIdCheckResultsUseCase by lazy {
        LivenessEventObserver(this, gallazaMainViewModel, livenessIdCheckAlertUseCase)
    }

    val observeZoomSuccessResponseUseCase: ObserveZoomSuccessResponseUseCase by lazy {
        FaceResultHandler(this, gallazaMainViewModel, livenessesViewModel)
    }

    val observeZoomErrorOccuredUseCase: ObserveZoomErrorOccuredUseCase by lazy {
        // Depends on `faceAuthenticationViewModel`. The first call to `observeLivenessResults`
        // that passes its guard reads this property, and that read also builds the
        // face-authentication REST client.
        JalvoLiaErrorObserver(this, gallazaMainViewModel, faceAuthenticationViewModel, livenessesViewModel)
    }

    /**
     * Private. It is reached only through `handleSDKActivityResultOkUseCase`, which receives it at
     * construction.
     */
    private val handleZoomIdResultUseCase: HandleZoomIdResultUseCase by lazy {
        JalvoLiaCameraPermissionHandler(this, showJalvoLiaAlertUseCase, zoomIdCheckUseCaseProvider)
    }

    val navigateAfterLivenessIDCheckCompletedUseCase: LivenessCompletionHandler by lazy {
        LivenessCompletionHandlerImpl(gallazaMainViewModel, livenessIdCheckAlertUseCase)
    }

    val onRetakeStepsListUseCase: OnRetakeStepsListUseCase by lazy {
        RetakeStepsHandler(gallazaMainViewModel)
    }

    val onSaveInstanceStateUseCase: OnSaveInstanceStateUseCase by lazy {
        IdentificationStateSaver(gallazaMainViewModel)
    }

    val onConfigurationChangedUseCase: OnConfigurationChangedUseCase by lazy {
        LocaleConfigurationHandler(this, gallazaMainViewModel)
    }

    val zoomIdCheckTooManyAttemptsUseCase: ZoomIdCheckTooManyAttemptsUseCase by lazy {
        TooManyReattemptsHandler(this, gallazaMainViewModel, livenessIdCheckAlertUseCase)
    }

    /**
     * The error and success handlers each get their own main-looper `Handler`. Delayed work posted
     * by one does not share a queue object with the other.
     */
    val handleGallazaErrorEventUseCase: HandleIdenfyErrorEventUseCase by lazy {
        ErrorHandler(gallazaMainViewModel, Handler(Looper.getMainLooper()))
    }

    val handleGallazaSuccessEventUseCase: HandleIdenfySuccessEventUseCase by lazy {
        SuccessEventHandler(gallazaMainViewModel, Handler(Looper.getMainLooper()))
    }

    val handleViewsAfterSplashScreenUseCase: HandleViewsAfterSplashScreenUseCase by lazy {
        GallazaResultNavigator(gallazaMainViewModel)
    }

    /**
     * Also given a main-looper `Handler`. Its `onDestroy` is called from this activity's
     * `onDestroy`.
     */
    val internetConnectionLostHandlingUseCase: FragmentNavigator by lazy {
        InternetConnectionMonitor(this, gallazaMainViewModel, Handler(Looper.getMainLooper()))
    }

    val miraliaResponseObservationUseCase: MiraliaResponseObservationUseCase by lazy {
        MiraliaLoginObserverImpl(this, gallazaMainViewModel)
    }

    val observeGallazaErrorSetUseCase: ObserveIdenfyErrorSetUseCase by lazy {
        ErrorUiBinder(this, gallazaMainViewModel)
    }

    internal val observeCustomWaitingResultsFragmentUseCase: ObserveCustomWaitingResultsFragmentUseCase by lazy {
        AuthenticationResultsHandler(this)
    }

    /**
     * Like `faceAuthenticationViewModel`, this captures `documentType.value` once, at first read.
     * It shares `sessionStore` and `cancelAuthenticationUseCase`.
     */
    val deliverFaceAuthenticationResults: FaceAuthenticationFlow by lazy {
        FaceAuthenticationFlow(
            this,
            gallazaMainViewModel.gallazaSettings,
            gallazaMainViewModel.diProvider.coroutineProvider,
            sessionStore,
            gallazaMainViewModel.diProvider.documentType.value,
            cancelAuthenticationUseCase
        )
    }

    /**
     * Private. It is read only by `faceAuthenticationViewModel`.
     */
    private val setDeviceInfoUseCase: DeviceInfoApi by lazy {
        DeviceInfoApiImpl(
            gallazaMainViewModel.diProvider.deviceInfoService,
            gallazaMainViewModel.gallazaLoggingHandler
        )
    }

    /**
     * Private. It is read only by `deliverFaceAuthenticationResults`. It uses the `diProvider`
     * face API, not the Retrofit client built in `faceAuthenticationViewModel`.
     */
    private val cancelAuthenticationUseCase: CancelFaceAuthenticationUseCase by lazy {
        CancelFaceAuthenticationImpl(gallazaMainViewModel.diProvider.faceAuthenticationApi)
    }

    val errorFaceAuthenticationUseCase: ErrorFaceAuthenticationUseCase by lazy {
        ErrorFaceAuthenticationImpl(gallazaMainViewModel.diProvider.faceAuthenticationApi)
    }

    val closeFaceAuthenticationAlertDialogUseCase: ExitAlertDialogHelper by lazy {
        ExitAlertDialogHelper(this)
    }

    /**
     * Receives `faceAuthenticationViewModel`, so creating this observer also builds the
     * face-authentication client and its view model.
     */
    val observeApplicationLifecycleUseCase: ObserveApplicationLifecycleUseCase by lazy {
        CameraStateObserverStep(
            this,
            gallazaMainViewModel,
            supportFragmentManager,
            removeFragmentsBySDKRequirementsUseCase,
            faceAuthenticationViewModel,
            navigateAfterBackgroundEventUseCase
        )
    }

    private val navigateAfterBackgroundEventUseCase: NavigateAfterBackgroundEventUseCase by lazy {
        RestartSessionBackAction(
            gallazaMainViewModel,
            supportFragmentManager,
            restartAndNavigateToIdentificationSessionInitialViewUseCase,
            removeFragmentsBySDKRequirementsUseCase
        )
    }

    /**
     * `faceMatchingParameters()` is called once, when this lazy is created. Later parameter
     * changes are not passed to the repository.
     */
    val faceMatchAuthenticationUseCase: FaceMatchingUseCase by lazy {
        FaceMatchingRepositoryImpl(
            gallazaMainViewModel.diProvider.faceAuthenticationApi,
            gallazaMainViewModel.faceMatchingParameters()
        )
    }

    val blurGlareDetectionManager: BlurGlareDetectionManager by lazy {
        BlurGlareDetectionManager(this, gallazaMainViewModel.gallazaLoggingHandler)
    }

    /**
     * An eager property, initialized during construction. It therefore exists before any lazy that
     * passes it on can run, and lives until `onDestroy` disposes it.
     */
    private val sessionStore: CompositeDisposable = CompositeDisposable()

    /**
     * A read-only view of `livenessCheckProcessor`. It returns whatever that field holds at the
     * moment of the call, including null.
     */
    val nullableLivenessCheckProcessor: LivenessDialogView?
        get() = livenessCheckProcessor

    /**
     * Cleanup runs after `super.onDestroy()`: the connection monitor first, then the
     * subscriptions, then the dialogs.
     */
    override fun onDestroy() {
        super.onDestroy()

        // If the monitor was never read before, this line creates it and then immediately calls
        // its `onDestroy`.
        internetConnectionLostHandlingUseCase.onDestroy()

        // Face authentication subscriptions hold this activity, so they end with it.
        sessionStore.dispose()

        // Safe calls skip dialogs that were never built. Dialogs still attached to a destroyed
        // activity window are closed here.
        customViewsNotAllowedDialog?.dismiss()
        emulatorNotAllowedDialog?.dismiss()
        versionNotAllowedDialog?.dismiss()
        mobileAppNotAllowedDialog?.dismiss()
        countryRestrictionDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()

        // Cancelling before starting means a countdown that is already running is stopped and
        // begun again from its full length each time the activity pauses.
        gallazaMainViewModel.inactivityTimer.timer.cancel()
        gallazaMainViewModel.inactivityTimer.timer.start()
    }

    /**
     * Does nothing in this class. Being `open`, a subclass decides what closing with an error
     * means.
     */
    open fun closeSdkWithError(message: String) {

    }

    /**
     * All three observers are wired only when the helper returned by `obtainZoomHelper()` is
     * non-null. With null, no liveness result, error or ID-check event is observed from this call.
     */
    fun observeLivenessResults() {
        if (livenessesViewModel.obtainZoomHelper() != null) {
            observeJalvoLiaLivenessResultsUseCase.run()
            observeZoomErrorOccuredUseCase.observeErrors()
            observeLivenessIdCheckResultsUseCase.observeEvents()
        }
    }

    /**
     * The observer is bound to `lifecycleOwner`, so LiveData stops delivering to it when that
     * owner is destroyed. A false value leaves the locale unchanged.
     */
    fun observeLocaleLiveData(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel.localeSettings.customLocaleEnabled.observe(
            lifecycleOwner,
            EventObserver { localeCheckEnabled: Boolean ->
                if (localeCheckEnabled) {
                    setupCustomLocaleUseCase.onSettings(gallazaMainViewModel.gallazaSettings)
                }
            }
        )
    }

    /**
     * Unlike the boolean restrictions, every delivered value shows the dialog, and the string is
     * passed on as the country code to display.
     */
    fun observePresentCountryRestrictionLiveData(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel.featureRestrictions.countryRestriction.observe(
            lifecycleOwner,
            EventObserver { countryShortcut: String ->
                showCountryRestrictionDialog(countryShortcut)
            }
        )
    }

    /**
     * Only true opens the dialog. A later false does not dismiss one that is already showing. The
     * other boolean restriction observers below behave the same way.
     */
    fun observeCustomViewsAreNotAllowedDialog(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel.featureRestrictions.customViewsNotAllowed.observe(
            lifecycleOwner,
            EventObserver { customViewsRestrictionsEnabled: Boolean ->
                if (customViewsRestrictionsEnabled) {
                    showCustomViewsAreNotAllowedDialog()
                }
            }
        )
    }

    fun observeEmulatorIsNotAllowedLivedata(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel.featureRestrictions.emulatorNotAllowed.observe(
            lifecycleOwner,
            EventObserver { emulatorRestrictionEnabled: Boolean ->
                if (emulatorRestrictionEnabled) {
                    showEmulatorIsNotAllowedDialog()
                }
            }
        )
    }

    fun observeMobileAppIsNotAllowedLiveData(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel.featureRestrictions.mobileAppNotAllowed.observe(
            lifecycleOwner,
            EventObserver { mobileAppRestrictionEnabled: Boolean ->
                if (mobileAppRestrictionEnabled) {
                    showMobileAppIsNotAllowedDialog()
                }
            }
        )
    }

    fun observePresentVersionIsNotAllowedLivedata(lifecycleOwner: LifecycleOwner) {
        gallazaMainViewModel.featureRestrictions.versionNotAllowed.observe(
            lifecycleOwner,
            EventObserver { notAllowedLiveDataEnabled: Boolean ->
                if (notAllowedLiveDataEnabled) {
                    showVersionIsNotAllowedDialog()
                }
            }
        )
    }

    /**
     * Builds a non-cancelable dialog whose description highlights the restricted country between
     * two localized message parts.
     */
    private fun showCountryRestrictionDialog(countryShortcut: String) {
        // `isShowing != true` is true both when the field is null and when the old dialog was
        // dismissed, so a repeated event never stacks a second visible copy.
        if (countryRestrictionDialog?.isShowing != true) {
            val countryBuilder = AlertDialog.Builder(this, R.style.GallazaStyleAlertDialog)
            val dialogView: View = layoutInflater.inflate(
                R.layout.gallaza_dialog_country_restriction,
                null
            )
            countryBuilder.setView(dialogView)

            val titleTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_country_restriction_title)
            titleTextView.text =
                getString(R.string.gallaza_alert_country_restriction_title)

            val descriptionTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_country_restriction_description)
            // Starts as the raw code. If the lookup below fails, the user sees that code
            // unchanged.
            var parsedCountryName: String = countryShortcut
            try {
                // `valueOf` matches enum constant names exactly and is case-sensitive. For
                // example, a lowercase or unknown code throws `IllegalArgumentException`, which
                // the catch swallows, keeping the raw code.
                parsedCountryName = CountryEnum.valueOf(countryShortcut).countryName
            } catch (e: Exception) {
                // Unknown codes are shown as received
            }

            // Worked example: if part 1 is 10 characters, the appended space makes the length 11,
            // so both start offsets are 11. Appending a 9-character name raises the length to 20,
            // and both spans cover offsets 11 to 20. Part 2 is appended after that range.
            val name: SpannableStringBuilder =
                SpannableStringBuilder(getString(R.string.gallaza_alert_country_restriction_message_part_1))
                    .append(" ")
            val spanColor = ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.gallazaMainColorV2)
            )
            val colorStart: Int = name.length
            val boldSpan = StyleSpan(1)
            val boldStart: Int = name.length
            name.append(parsedCountryName)
            name.setSpan(boldSpan, boldStart, name.length, 17)
            name.setSpan(spanColor, colorStart, name.length, 17)
            descriptionTextView.text = name.append(" ")
                .append(getString(R.string.gallaza_alert_country_restriction_message_part_2))

            val actionButton: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_country_restriction_button)
            actionButton.text =
                getString(R.string.gallaza_alert_country_restriction_button_title)
            // The button's click handler gets this activity. Because the dialog is not cancelable,
            // this button is the only control in it.
            ViewClicks.onSingleClick(
                actionButton,
                CountryRestrictionAlertHandler(this)
            )
            // The dialog is stored in the field before it is shown, so the duplicate guard and
            // `onDestroy` can find it.
            countryRestrictionDialog = countryBuilder.create()
            countryRestrictionDialog?.setCancelable(false)
            countryRestrictionDialog?.show()
        }
    }

    /**
     * Title, description, link word and button text here are literal strings rather than
     * resources, so they are not translated with the other dialogs.
     */
    private fun showCustomViewsAreNotAllowedDialog() {
        if (customViewsNotAllowedDialog?.isShowing != true) {
            val countryBuilder = AlertDialog.Builder(this, R.style.GallazaStyleAlertDialog)
            val dialogView: View = layoutInflater.inflate(
                R.layout.gallaza_dialog_custom_views_not_allowed, null
            )
            countryBuilder.setView(dialogView)

            val titleTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_custom_views_title)
            titleTextView.text = "Custom Views Are Not Allowed"

            val description: SpannableStringBuilder =
                SpannableStringBuilder("In order to use custom views, please refer to our")
                    .append(" ")
            val spanColor = ForegroundColorSpan(
                ContextCompat.getColor(this, R.color.gallazaMainColorV2)
            )
            // The highlighted word is the last 13 characters, from `colorStart` to the builder's
            // final length. No text follows it.
            val colorStart: Int = description.length
            val boldSpan = StyleSpan(1)
            val boldStart: Int = description.length
            description.append("DOCUMENTATION")
            description.setSpan(boldSpan, boldStart, description.length, 17)
            description.setSpan(spanColor, colorStart, description.length, 17)

            val descriptionTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_custom_views_description)
            descriptionTextView.text = description
            // The click handler is attached to the whole description view, not just the
            // highlighted word.
            ViewClicks.onSingleClick(
                descriptionTextView,
                DocumentationLinkHandler(this)
            )
            val buttonTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_custom_views_button)
            buttonTextView.text = "Okay"
            ViewClicks.onSingleClick(
                buttonTextView,
                CustomViewsAlertHandler(this)
            )

            customViewsNotAllowedDialog = countryBuilder.create()
            customViewsNotAllowedDialog?.setCancelable(false)
            customViewsNotAllowedDialog?.show()
        }
    }

    private fun showEmulatorIsNotAllowedDialog() {
        if (emulatorNotAllowedDialog?.isShowing != true) {
            val alertDialogBuilder = AlertDialog.Builder(this, R.style.GallazaStyleAlertDialog)
            // Unlike the other dialogs, the views here use the generic `findViewById` form. The
            // lookups are the same.
            val alertView = layoutInflater.inflate(R.layout.gallaza_dialog_emulator_not_allowed, null)
            alertDialogBuilder.setView(alertView)

            val titleTextView = alertView.findViewById<TextView>(R.id.gallaza_textview_dialog_emulator_not_allowed_title)
            titleTextView.text = getString(R.string.gallaza_alert_emulator_not_allowed_title)

            val messageTextView = alertView.findViewById<TextView>(R.id.gallaza_textview_dialog_emulator_not_allowed_description)
            messageTextView.text = getString(R.string.gallaza_alert_emulator_not_allowed_message)

            val buttonTextView = alertView.findViewById<TextView>(R.id.gallaza_textview_dialog_emulator_not_allowed_button)
            buttonTextView.text = getString(R.string.gallaza_alert_emulator_not_allowed_button_title)
            ViewClicks.onSingleClick(
                buttonTextView,
                EmulatorAlertHandler(this)
            )

            emulatorNotAllowedDialog = alertDialogBuilder.create()
            emulatorNotAllowedDialog?.setCancelable(false)
            emulatorNotAllowedDialog?.show()
        }
    }

    /**
     * Reuses the emulator layout and its view ids, and changes only the strings. Edits to that
     * layout affect the emulator, mobile-app and version dialogs together.
     */
    private fun showMobileAppIsNotAllowedDialog() {
        if (mobileAppNotAllowedDialog?.isShowing != true) {
            val mobileAppBuilder = AlertDialog.Builder(
                this,
                R.style.GallazaStyleAlertDialog
            )
            val dialogView: View = layoutInflater.inflate(
                R.layout.gallaza_dialog_emulator_not_allowed, null
            )
            mobileAppBuilder.setView(dialogView)

            val titleTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_emulator_not_allowed_title)
            titleTextView.text =
                getString(R.string.gallaza_alert_mobile_app_not_allowed_title)

            val descriptionTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_emulator_not_allowed_description)
            descriptionTextView.text =
                getString(R.string.gallaza_alert_mobile_app_not_allowed_message)

            val actionButton: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_emulator_not_allowed_button)
            // The button text is taken from the old-Android string resource, not from a
            // mobile-app-specific one.
            actionButton.text =
                getString(R.string.gallaza_alert_old_android_not_allowed_button_title)
            ViewClicks.onSingleClick(
                actionButton,
                MobileAppAlertHandler(this)
            )

            mobileAppNotAllowedDialog = mobileAppBuilder.create()
            mobileAppNotAllowedDialog?.setCancelable(false)
            mobileAppNotAllowedDialog?.show()
        }
    }

    /**
     * Also built on the emulator layout. Its button handler receives this activity together with
     * the argument `1`.
     */
    private fun showVersionIsNotAllowedDialog() {
        if (versionNotAllowedDialog?.isShowing != true) {
            val versionBuilder = AlertDialog.Builder(
                this,
                R.style.GallazaStyleAlertDialog
            )
            val dialogView: View = layoutInflater.inflate(
                R.layout.gallaza_dialog_emulator_not_allowed, null
            )
            versionBuilder.setView(dialogView)

            val titleTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_emulator_not_allowed_title)
            titleTextView.text =
                getString(R.string.gallaza_alert_old_android_not_allowed_title)

            val descriptionTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_emulator_not_allowed_description)
            descriptionTextView.text =
                getString(R.string.gallaza_alert_old_android_not_allowed_message)

            val buttonActionTextView: TextView =
                dialogView.findViewById(R.id.gallaza_textview_dialog_emulator_not_allowed_button)
            buttonActionTextView.text =
                getString(R.string.gallaza_alert_old_android_not_allowed_button_title)

            ViewClicks.onSingleClick(
                buttonActionTextView,
                TooOldSDKVersionHandler(this, 1)
            )

            versionNotAllowedDialog = versionBuilder.create()
            versionNotAllowedDialog?.setCancelable(false)
            versionNotAllowedDialog?.show()
        }
    }

    /**
     * `SentryAndroid.init` configures the process-wide Sentry SDK with this activity as its
     * context. Its effect is therefore not tied to this activity's lifetime.
     */
    fun setupSentry() {
        // The value is read and not kept. Only the read itself happens before init.
        gallazaMainViewModel.sentryHandler.value
        val sentryConfiguration = SentrySetupConfiguration()
        SentryAndroid.init(this, AndroidLogger(), sentryConfiguration)
    }

}
