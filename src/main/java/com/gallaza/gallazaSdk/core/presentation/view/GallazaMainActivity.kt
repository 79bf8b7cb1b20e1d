/*
 * Runs the SDK's identification flow inside one activity. onCreate inflates the toolbar layout and
 * binds each navigation LiveData stream of the main view model to a handler that changes fragments
 * through the support fragment manager; it also wires the dialog, error and liveness-result
 * observers. NFC reader mode polls NFC-A and NFC-B tags and passes them to the view model's tag
 * event, but only while that event has observers. Camera and video sessions follow onStart and
 * onStop, and onDestroy releases use-case resources, open dialogs and reader mode. Liveness
 * callbacks either publish a failure result or move navigation on, and closing with an error calls
 * the identification-cancel endpoint before finishing with a failed result.
 */
package com.gallaza.gallazaSdk.core.presentation.view

import android.content.Intent
import android.content.res.Configuration
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.presentation.interfaces.OnAuthenticationResultFragmentClosed
import com.gallaza.gallazaSdk.core.presentation.interfaces.OnCameraClosedFragment
import com.gallaza.gallazaSdk.core.presentation.interfaces.RetakeStepsListListener
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.garvelio.data.models.InternalGallazaIdentificationResult
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.liveness.idcheck.domain.utils.ProcessingDelegate
import com.gallaza.gallazaSdk.providerselection.domain.models.ProviderLoginError

import cache.SessionCache

import app.ui.callbacks.StepChangeHandler as CameraEventHandler
import app.ui.callbacks.ZoomSuccessHandler as ErrorDialogCallback
import app.ui.callbacks.ScanStateObserver as LivenessResultHandler
import app.ui.callbacks.NoOpAction as RetakeClickCallback
import app.ui.callbacks.ScanResultObserver as StepResultHandler

import app.authflow.ValidationDialogs as IdenfyMainErrorDialogController
import app.authflow.AuthResultLambda as LivenessResponseDialogHandler
import app.authflow.CaptureResultLambda as RetakeDialogHandler

import io.p100.app.R

import app.liveness2.LivenessDialogController as LivenessCheckProcessorImpl

import app.ui.liveness.LivenessResult as LivenessSessionResponseState

import loading.LoadingState

import errors.ErrorMessageResolver

import app.camerasession.state.ValidationResult as LivenessProcessResult
import app.camerasession.state.PhotoValidationStep as ResultSource

import app.navigation.FragmentNavigator

import app.flow4.Step2 as DocumentStep

import app.ui.callbacks.QuestionnaireLoadHandler as InProcessResultsActivityObserver
import app.flow.BankVerificationNavigator
import app.flow.IdentificationSessionLambda
import app.flow.NfcOrSessionStartStep
import app.flow.DocumentSelectionNavigator
import app.flow.ConfirmationFragmentLauncher
import app.flow.ConfirmationStep
import app.flow.CameraPermissionToggle
import app.flow.DocumentsCameraLambda
import app.flow.DocumentSelectionLambda2
import app.flow.ProviderLoginNavigator
import app.flow.SplashScreenToggle
import app.flow.MfaMethodSelectionCallback
import app.flow.MfaGeneralNavigator
import app.flow.MfaCaptchaFragmentLauncher
import app.flow.DocumentPhotoResultToggle
import app.flow.ZalvaToHandler
import app.flow.FaceCameraSessionToggle
import app.flow.AuthenticationFragmentHandler
import app.flow.ShowFaceCameraSession
import app.flow.CameraResultLambda
import app.flow.NfcReadingStep
import app.flow.ShowEmailVerification
import app.flow.NfcTimeoutToggle
import app.flow.EidSessionToggle
import app.flow.LanguageSelectionToggle
import app.flow.AdditionalSupportFragmentLauncher
import app.flow.AuthenticationFragmentNavigator
import app.flow.AuthenticationFragmentShower
import app.flow.ShowAuthenticationFragment
import app.flow.AuthenticationFragmentLambda
import app.flow.MultiStepLambda
import app.flow.SuccessResultsToggle
import app.flow.ShowSmsVerificationFragment
import app.flow.NfcRequiredDialogController
import app.flow.MultiStepFlowResultHandler
import app.flow.ShowQuestionnaireFragment
import app.flow.ProviderSelectionToggle
import app.flow.DocumentSelectionLambda
import app.flow.FragmentOrSupportEmailAction
import app.flow.SessionStartObserver
import app.flow.ProviderLoginOrFaceTokenAction
import app.flow.ProcessingLambda

import app.gallaza.viewmodel.IdentificationCancelHandler as CancelIdentificationErrorHandler
import viewmodel.CancelIdentificationSuccessHandler

/**
 * Acts as the delegate for the camera, result-fragment, retake, processing and liveness callbacks,
 * so fragments and the liveness processor report back through the overrides below.
 */
open class GallazaMainActivity : DIProvidingBaseActivity(),
    OnAuthenticationResultFragmentClosed, OnCameraClosedFragment, RetakeStepsListListener,
    ProcessingDelegate, LivenessCheckProcessorDelegate {

    /**
     * Assigned in setupToolbar; reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolbar: Toolbar
    /**
     * Holds the most recently built provider-login dialog, so a second one is not stacked while it
     * shows and it can be dismissed in onDestroy.
     */
    private var loginErrorDialog: AlertDialog? = null
    /**
     * Created in onCreate after the navigation observers are bound; its result and loading dialogs
     * are dismissed in onDestroy.
     */
    private var errorDialogController: IdenfyMainErrorDialogController? = null

    /**
     * Back toolbar button.
     */
    var backButton: AppCompatImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The router has to exist before the dialog handlers built further down in onCreate,
        // because they capture it.
        router = FragmentNavigator()

        // Passes the bundle through unchanged; on a fresh launch Android gives null here, and
        // after process death it gives the saved state.
        handleAppProcessDeathManuallyUseCase.restoreFrom(savedInstanceState)

        // setupToolbar calls setContentView, so every later findViewById and fragment container
        // lookup depends on it running here.
        setupToolbar()

        restoreAppAfterDeathUseCase.observeOwner(gallazaMainViewModel.restoreData)
        internetConnectionLostHandlingUseCase.onPrimaryAction()

        // Each stream below is observed with this activity as lifecycle owner, so LiveData stops
        // delivering to it once the activity is destroyed. Each stream gets its own handler, built
        // from the navigation use case and the support fragment manager.
        val navigationUseCase = observeNavigationLiveDataUseCase
        val fragmentManager = supportFragmentManager
        val viewModel = navigationUseCase.mainViewModel
        val navigation = viewModel.navigation
        navigation.showLoading.observe(this, EventObserver(SplashScreenToggle(navigationUseCase, fragmentManager)))
        navigation.showEmailVerification.observe(this, EventObserver(ShowEmailVerification(navigationUseCase, fragmentManager)))
        navigation.showPhoneVerification.observe(this, EventObserver(ShowSmsVerificationFragment(navigationUseCase, fragmentManager)))
        navigation.showNfcRequired.observe(this, EventObserver(NfcRequiredDialogController(navigationUseCase, fragmentManager)))
        navigation.showPrivacyPolicy.observe(this, EventObserver(MultiStepFlowResultHandler(navigationUseCase, fragmentManager, 0)))
        navigation.navigateToQuestionnaire.observe(this, EventObserver(ShowQuestionnaireFragment(navigationUseCase, fragmentManager)))
        navigation.navigateToProviderSelection.observe(this, EventObserver(ProviderSelectionToggle(navigationUseCase, fragmentManager)))
        navigation.selectDocument.observe(this, EventObserver(DocumentSelectionLambda(navigationUseCase, fragmentManager, 0)))
        navigation.showUploadPhoto.observe(this, EventObserver(FragmentOrSupportEmailAction(navigationUseCase, fragmentManager, 0)))
        navigation.showBankVerification.observe(this, EventObserver(BankVerificationNavigator(navigationUseCase, fragmentManager)))
        navigation.showIdentificationSessionInitial.observe(this, EventObserver(IdentificationSessionLambda(navigationUseCase, fragmentManager)))
        navigation.showCountrySelection.observe(this, EventObserver(NfcOrSessionStartStep(navigationUseCase, fragmentManager)))
        navigation.documentSelection.observe(this, EventObserver(DocumentSelectionNavigator(navigationUseCase, fragmentManager)))
        navigation.navigateToConfirmationView.observe(this, EventObserver(ConfirmationFragmentLauncher(navigationUseCase, fragmentManager)))
        navigation.showOnboarding.observe(this, EventObserver(ConfirmationStep(navigationUseCase, fragmentManager)))
        navigation.showCameraPermission.observe(this, EventObserver(CameraPermissionToggle(navigationUseCase, fragmentManager)))
        navigation.showCameraSession.observe(this, EventObserver(DocumentsCameraLambda(navigationUseCase, fragmentManager)))
        navigation.showDocumentCameraSession.observe(this, EventObserver(DocumentSelectionLambda2(navigationUseCase, fragmentManager)))
        navigation.showProviderLogin.observe(this, EventObserver(ProviderLoginNavigator(navigationUseCase, fragmentManager)))
        // Unlike its neighbours, this stream carries a Boolean payload, so the handler is created
        // and then invoked with the unwrapped value inside a lambda. showSuspectedResults at 172
        // is handled the same way.
        navigation.retryProviderLogin.observe(this, EventObserver<Boolean> { ProviderLoginOrFaceTokenAction(navigationUseCase, fragmentManager, 0)(it) })
        navigation.showMfaMethodSelection.observe(this, EventObserver(MfaMethodSelectionCallback(navigationUseCase, fragmentManager)))
        navigation.showMfaGeneral.observe(this, EventObserver(MfaGeneralNavigator(navigationUseCase, fragmentManager)))
        navigation.showMfaCaptcha.observe(this, EventObserver(MfaCaptchaFragmentLauncher(navigationUseCase, fragmentManager)))
        navigation.showDocumentPhotoResult.observe(this, EventObserver(DocumentPhotoResultToggle(navigationUseCase, fragmentManager)))
        navigation.showSuspectedResults.observe(this, EventObserver<Boolean> { ZalvaToHandler(navigationUseCase, fragmentManager, 0)(it) })
        navigation.showFaceCameraSession.observe(this, EventObserver(FaceCameraSessionToggle(navigationUseCase, fragmentManager)))
        // navigationState is observed directly rather than through EventObserver, so its observer
        // gets the current value again after each re-subscription.
        viewModel.navigationState.observe(this, SessionStartObserver(navigationUseCase))
        navigation.showFailedResults.observe(this, EventObserver(AuthenticationFragmentHandler(navigationUseCase, fragmentManager, 0)))
        navigation.restartFaceCameraSession.observe(this, EventObserver(ShowFaceCameraSession(navigationUseCase, fragmentManager)))
        navigation.showFacePhotoResult.observe(this, EventObserver(CameraResultLambda(navigationUseCase, fragmentManager)))
        navigation.showNfcReading.observe(this, EventObserver(NfcReadingStep(navigationUseCase, fragmentManager)))
        viewModel.inProcessResults.activityEvent.observe(this, EventObserver(InProcessResultsActivityObserver(this)))
        viewModel.stepEvents.event.observe(this, EventObserver(ProcessingLambda(navigationUseCase, 0)))
        navigation.showNfcTimeout.observe(this, EventObserver(NfcTimeoutToggle(navigationUseCase, fragmentManager)))
        navigation.showEidSession.observe(this, EventObserver(EidSessionToggle(navigationUseCase, fragmentManager)))
        navigation.showLanguageSelection.observe(this, EventObserver(LanguageSelectionToggle(navigationUseCase, fragmentManager)))
        navigation.showAdditionalSupport.observe(this, EventObserver(AdditionalSupportFragmentLauncher(navigationUseCase, fragmentManager)))
        navigation.showAuthentication.observe(this, EventObserver(AuthenticationFragmentNavigator(navigationUseCase, fragmentManager)))
        navigation.showManualWaiting.observe(this, EventObserver(AuthenticationFragmentShower(navigationUseCase, fragmentManager)))
        navigation.showApprovedResults.observe(this, EventObserver(ShowAuthenticationFragment(navigationUseCase, fragmentManager)))
        navigation.showCustomWaitingFragment.observe(this, EventObserver(AuthenticationFragmentLambda(navigationUseCase, fragmentManager)))
        navigation.showResults.observe(this, EventObserver(MultiStepLambda(navigationUseCase, fragmentManager, 0)))
        navigation.showSuccessResults.observe(this, EventObserver(SuccessResultsToggle(navigationUseCase, fragmentManager)))

        observeEmulatorIsNotAllowedLivedata(this)
        observePresentVersionIsNotAllowedLivedata(this)
        observePresentCountryRestrictionLiveData(this)
        observeMobileAppIsNotAllowedLiveData(this)
        observeCustomViewsAreNotAllowedDialog(this)
        observeSDKResponseUseCase.observeLifecycle(this)
        observeBackActionUseCase.attachDialog(this)
        observeDocumentSelectionActionUseCase.execute()
        observeApplicationLifecycleUseCase.onConfirm()
        setLifecycleObserverUseCase.onAction()
        observeInitialDocumentAnalyzationUseCase.observeNavigation()
        observeHandleDocumentAnalyzationResponseUseCase.onComplete()
        observeGallazaErrorSetUseCase.onRestart()
        observeCustomWaitingResultsFragmentUseCase.onAttached(supportFragmentManager)
        miraliaResponseObservationUseCase.observeLogin()

        // The controller keeps the activity as context and lifecycle owner, and the block at 228
        // reads its view model and owner back.
        errorDialogController = IdenfyMainErrorDialogController(
            context = this,
            lifecycleOwner = this,
            inflater = layoutInflater,
            viewModel = gallazaMainViewModel
        )

        // Provider-login failures open the dialog built in showProviderLoginFailedDialog.
        gallazaMainViewModel.providerLogin.errorEvent.observe(this, EventObserver {
            showProviderLoginFailedDialog(it)
        })

        gallazaMainViewModel.authentication.restartEvent.observe(this, EventObserver {
            restartAuthenticationDialogUseCase.onRestart()
        })

        gallazaMainViewModel.cameraEvents.event.observe(this, EventObserver(CameraEventHandler(this)))

        observeLivenessResults()
        observeLocaleLiveData(this)

        // Step results and liveness results each get a dialog handler. Both share the same router,
        // fragment manager, controller and action callback, and only the liveness-result handler
        // also gets the retake callback.
        errorDialogController?.let { controller ->
            val dialogFragmentManager = supportFragmentManager
            val onDialogAction = ErrorDialogCallback(this)
            val onRetakeClick = RetakeClickCallback
            val controllerViewModel = controller.viewModel
            controllerViewModel.inProcessResults.stepResultEvents.observe(
                controller.lifecycleOwner,
                Observer(LivenessResponseDialogHandler(router, dialogFragmentManager, controller, onDialogAction))
            )
            controllerViewModel.inProcessResults.livenessResultEvents.observe(
                controller.lifecycleOwner,
                Observer(RetakeDialogHandler(router, dialogFragmentManager, controller, onDialogAction, onRetakeClick))
            )
        }

        // The raw step and liveness results are added as sources of the event streams only when an
        // in-process handler has been registered. Without one, nothing is forwarded from these two
        // sources. MediatorLiveData sources stay inactive while the mediator has no active
        // observer.
        if (GallazaCallbackController.gallazaInProcessGarveLioHandler != null) {
            gallazaMainViewModel.inProcessResults.stepResultEvents.addSource(
                gallazaMainViewModel.inProcessResults.stepResult,
                Observer(StepResultHandler(this))
            )
            gallazaMainViewModel.inProcessResults.livenessResultEvents.addSource(
                gallazaMainViewModel.inProcessResults.livenessResult,
                Observer(LivenessResultHandler(this))
            )
        }

        // Runs last, so a tag read right away already finds the observers above in place.
        enableReaderMode()
        // Builds the liveness processor only if a session token is already known; otherwise this
        // call does nothing.
        setupCameraDependencyTree()
    }

    private fun setupToolbar() {
        // The theme is set before setContentView so the layout inflates with the SDK's styles.
        setTheme(R.style.GallazaThemeV2)
        setContentView(R.layout.gallaza_activity_main_v2)
        WindowCompat.setDecorFitsSystemWindows(window, true)

        toolbar = findViewById(R.id.gallaza_toolbar_common)
        backButton = findViewById(R.id.gallaza_imageview_common_back_button)

        backButton?.setOnClickListener {
            onBackButtonClick(it)
        }

        // The toolbar becomes the action bar with no title and no home or up icon; back navigation
        // goes through the separate back button and the toolbar's navigation listener.
        setSupportActionBar(toolbar)
        supportActionBar?.elevation = 4.0f
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.show()

        toolbar.setNavigationOnClickListener {
            onToolbarBackClick(it)
        }

        // When the coordinator container exists, edge-to-edge drawing is turned back on and the
        // container is padded by hand. Without that, fragments would draw under the status and
        // navigation bars.
        findViewById<CoordinatorLayout>(
            R.id.gallaza_coordinatorlayout_main_fragments_container
        )?.let { coordinatorLayout ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

            ViewCompat.setOnApplyWindowInsetsListener(
                coordinatorLayout,
                ::applyWindowInsetPadding
            )
        }
    }

    private fun applyWindowInsetPadding(
        view: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Top and bottom padding are overwritten, not added to, so repeated inset dispatches do
        // not pile up. For example, a 63 px status bar and a 126 px navigation bar give padding 63
        // at the top and 126 at the bottom, while left and right keep their values. Returning the
        // insets unconsumed lets child views see them as well.
        val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, sysBars.top, view.paddingRight, sysBars.bottom)
        return insets
    }


    override fun onResume() {
        super.onResume()
    }


    /**
     * Finishes the SDK with a FAILED automatic status, an INACTIVE manual status and a default
     * suspected status. That result is written only inside onCancelled, after the cancel request
     * finishes.
     */
    override fun closeSdkWithError(message: String) {
        // Logs the message as an error event, stores the failed identification result in the
        // session source and then finishes with it. The ordering means sendResultAndFinish sees
        // the result already set.
        val onCancelled: () -> Unit = {
            gallazaMainViewModel.gallazaLoggingHandler
                .logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, message, Throwable(message))
            gallazaMainViewModel.diProvider.configStore.sessionSource.identificationResult =
                    InternalGallazaIdentificationResult(
                        AutoIdentificationStatus.FAILED,
                        InternalManualIdentificationStatus.INACTIVE,
                        SuspectedIdentificationStatus()
                    )
            gallazaMainViewModel.sdkFinisher.sendResultAndFinish()
        }
        val viewModel = gallazaMainViewModel
        // Logs the network request as started before the cancel call is made.
        viewModel.gallazaLoggingHandler
            .logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - identification/cancel")
        val request = AuthTokenRequest(viewModel.gallazaSettings.authToken)
        // The cancel request runs on the io scheduler and is retried through retryWhenError with
        // the listed arguments, and its result is observed on the main scheduler. The success
        // handler and the error handler both receive the same onCancelled, so the SDK takes the
        // same finishing path in both cases.
        val disposable = app.network.IdentificationCancellerImpl(viewModel.diProvider.apiServiceProvider.apiService).cancel(request)
            .subscribeOn(viewModel.diProvider.coroutineProvider.io)
            .retryWhenError(5, 5L, false)
            .observeOn(viewModel.diProvider.coroutineProvider.main)
            .subscribe(
                CancelIdentificationSuccessHandler(viewModel, onCancelled),
                CancelIdentificationErrorHandler(viewModel, onCancelled)
            )
        // The subscription is stored in the view model's disposables rather than in the activity.
        viewModel.disposables.add(disposable)
    }

    /**
     * Does nothing on devices without an NFC adapter. Only NFC-A and NFC-B technologies are
     * polled, and the presence-check delay is 50 ms.
     */
    fun enableReaderMode() {
        val adapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(this)

        if (adapter != null) {
            val flags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B
            val options = Bundle()

            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 50)

            // Turning reader mode off first means this public method can be called again to
            // re-register the callback and options without stacking registrations.
            adapter.disableReaderMode(this)
            adapter.enableReaderMode(this, { tag ->
                dispatchNfcTag(tag)
            }, flags, options)
        }

    }

    /**
     * A tag is dropped when nothing observes the event, so a card tapped outside an NFC reading
     * screen is not replayed later. postValue lets the reader callback post from a non-main
     * thread, and observers receive the value on the main thread.
     */
    private fun dispatchNfcTag(tag: Tag) {
        if (gallazaMainViewModel.nfc.tagEvent.hasObservers()) {
            gallazaMainViewModel.nfc.tagEvent.postValue(
                Event(tag)
            )
        }
    }

    /**
     * Configuration change listener
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        // The activity handles configuration changes itself, and the new configuration is passed
        // to the use case after the framework has applied it.
        super.onConfigurationChanged(newConfig)
        onConfigurationChangedUseCase.applyConfiguration(newConfig)
    }

    fun handleNavigationToInitialView() {
        // Shows the first view after the splash screen, using the support fragment manager.
        handleViewsAfterSplashScreenUseCase.show(supportFragmentManager)
    }

    override fun navigateAfterLivenessCompleted() {
        navigateAfterLivenessIDCheckCompletedUseCase.onLivenessCompleted()
        // Throws NullPointerException when there is no document repository or no current document;
        // calling this method assumes a document has been selected.
        val document = gallazaMainViewModel.diProvider.viewState.documentRepository!!.currentDocument()!!
        // NFC and MIRALIA steps are excluded, and of the rest only photo steps are reported.
        document.steps
            .filter { it.name != Step.NFC.jsonName && it.name != Step.MIRALIA.jsonName }
            .forEach { step ->
                if (step is DocumentStep.SimpleStep) {
                    // Steps already covered by the liveness check are reported as uploaded
                    gallazaMainViewModel.cameraSessionController?.submitPhoto(
                        PhotoUploadResultModel(true, true),
                        step.name,
                        SkipAnalysisEnum.Success
                    )
                }
            }
    }

    /**
     * Activity result listener
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code, such as
        // RESULT_FIRST_USER, is ignored. The picker request codes from onCameraPermissionEvent
        // come back here.
        when (resultCode) {
            RESULT_OK -> {
                handleSDKActivityResultOkUseCase.onActivityResult(
                    requestCode,
                    resultCode,
                    data,
                    supportFragmentManager
                )
            }

            RESULT_CANCELED -> {
                handleSDKActivityResultCancelledUseCase.execute(requestCode)
            }
        }
    }

    override fun onCameraNewFragmentClosed(goLastStep: Boolean) {
        // Delegates to the back-press handling use case.
        handleOnBackPressedUseCase.onLifecycleEvent()
    }

    /**
     * Back button click listener
     */
    private fun onBackButtonClick(view: View) {
        // The back button and the toolbar navigation icon both go through the back dispatcher, so
        // any registered OnBackPressedCallback decides what happens.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Toolbar navigation click listener
     */
    private fun onToolbarBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so each menu selection is reported as handled whether or
        // not it is the home item.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return true
    }

    override fun onAuthenticationResultFragmentClosed(goFirstFragment: Boolean) {
        // Shows the authentication fragment again through the router.
        FragmentNavigator.showAuthenticationFragment(router, supportFragmentManager)
    }

    override fun onRetakeStepsList() {
        // Resets the retake state through the use case.
        onRetakeStepsListUseCase.resetState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The use case runs before super, so its work happens before the framework writes fragment
        // and view state into the bundle.
        onSaveInstanceStateUseCase.onAction()
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Each of the camera, camera session and video session may be absent, and the null-safe
        // calls skip whichever are missing. onStop at 456 mirrors this order.
        gallazaMainViewModel.cameraController?.camera?.start()
        gallazaMainViewModel.cameraSession?.onStart()
        gallazaMainViewModel.videoSession?.onStart()
    }

    override fun onStop() {
        super.onStop()
        gallazaMainViewModel.cameraController?.camera?.stop()
        gallazaMainViewModel.cameraSession?.onStop()
        gallazaMainViewModel.videoSession?.onStop()
    }

    override fun onDestroy() {
        // Removes every pending callback and message from the navigation handler, so posted
        // navigation cannot run against a destroyed activity.
        observeNavigationLiveDataUseCase.handler.removeCallbacksAndMessages(null)
        observeBackActionUseCase.onDestroy()
        handleGallazaErrorEventUseCase.onDestroy()
        handleGallazaSuccessEventUseCase.onDestroy()
        restartAuthenticationDialogUseCase.onDestroy()
        cameraErrorDialogUseCase.onDestroy()
        livenessIdCheckAlertUseCase.onDestroy()
        handleSDKActivityResultOkUseCase.onDestroy()

        // Open dialogs are dismissed here so their windows do not outlive the activity.
        loginErrorDialog?.dismiss()
        errorDialogController?.let {
            it.resultDialog?.dismiss()
            it.loadingDialog?.dismiss()
        }

        // Releases the shared session cache instance
        if (SessionCache.instance == null) {
            // Whatever its earlier value, SessionCache.instance is null once this block finishes.
            SessionCache.instance = SessionCache()
        }
        SessionCache.instance = null

        // Reader mode is turned off before super.onDestroy so the NFC callback stops reaching this
        // activity.
        NfcAdapter.getDefaultAdapter(this)?.disableReaderMode(this)
        super.onDestroy()
    }

    fun showProviderLoginFailedDialog(providerLoginError: ProviderLoginError) {
        // While a login error dialog is showing, later errors are ignored instead of opening
        // another one.
        if ((loginErrorDialog?.isShowing) == true) {
            return
        }
        val builder = AlertDialog.Builder(this, R.style.GallazaStyleAlertDialog)
        builder.setTitle(getString(providerLoginError.title))
        builder.setMessage(getString(providerLoginError.description))
        // The dialog cannot be cancelled, so it closes only through OK, and exactly one branch
        // runs for each of the two error kinds.
        builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            when (providerLoginError) {
                is ProviderLoginError.LoginFailCanRetry -> {
                    // Sets an Event(true) on the stream that onCreate binds to
                    // ProviderLoginOrFaceTokenAction.
                    gallazaMainViewModel.navigation.retryProviderLogin.setValue(
                        Event(true)
                    )
                }

                is ProviderLoginError.LoginFailCannotRetry -> {
                    // Unrecoverable login errors go to the shared error handler with a null first
                    // argument and the resolved generic unexpected-error text as the message.
                    gallazaMainViewModel.errorHandler
                        .handleError(
                            null,
                            Throwable(
                                ErrorMessageResolver.resolve(this, "GALLAZA_UNEXPECTED_ERROR")
                            )
                        )
                }
            }
            dialog.dismiss()
        }
        loginErrorDialog = builder.create()
        loginErrorDialog?.setCancelable(false)
        loginErrorDialog?.show()
    }

    override fun onNetworkErrorOccured(errorResponse: Throwable) {
        // Forwards network errors to the shared error handler with the same null first argument as
        // the unrecoverable login path.
        gallazaMainViewModel.errorHandler.handleError(null, errorResponse)
    }

    /** A file question's camera permission answer: granted picks a photo, refused falls back to a document file. */
    fun onCameraPermissionEvent(isGranted: Boolean) {
        if (isGranted) {
            // Each picker gets its own request code, so onActivityResult can tell a photo pick
            // from a document fallback.
            pickers.FilePickers.openImagePicker(this, app.flow.UploadResultHandler.RESULT_CODE_CAMERA_PERMISSIONS_PHOTO)
        } else {
            pickers.FilePickers.openDocumentPicker(this, app.flow.UploadResultHandler.RESULT_CODE_CAMERA_FALLBACK)
        }
    }

    fun setupCameraDependencyTree() {
        // The processor is built at most once. A null session token also stops the build, so the
        // method has to be called again after the token arrives.
        if (livenessCheckProcessor != null) {
            return
        } else {
            if (livenessesViewModel.sessionTokenLiveData.value == null) {
                return
            }

            // The processor is given a Handler on the main looper, so work it posts there runs on
            // the UI thread.
            livenessCheckProcessor = LivenessCheckProcessorImpl(
                activity = this,
                livenessesViewModel = livenessesViewModel,
                gallazaMainViewModel = gallazaMainViewModel,
                cameraDataStateStore = gallazaMainViewModel.diProvider.cameraDataStateStore,
                handleZoomSDKCallbackUseCase = gallazaMainViewModel.diProvider.livenessConfiguration,
                handler = Handler(Looper.getMainLooper()),
                layoutInflater = layoutInflater
            )
        }
    }

    override fun tooManyAttempts() {
        // Shows the too-many-attempts message through its use case.
        zoomIdCheckTooManyAttemptsUseCase.showTooManyReattempts()
    }

    override fun zoomInitializedLoading() {
        // Publishes ZoomInitializing as a one-time event on the loading state.
        gallazaMainViewModel.loadingState
            .setValue(Event(LoadingState.ZoomInitializing))
    }

    override fun zoomSessionResponse(livenessSessionResponseState: LivenessSessionResponseState) {
        // Every liveness response is ignored unless an in-process handler is registered.
        if (GallazaCallbackController.gallazaInProcessGarveLioHandler != null) {
            when (livenessSessionResponseState) {
                is LivenessSessionResponseState.Successful -> {
                    val response = livenessSessionResponseState.enrollmentResponse
                    // Only an explicit success == false counts as failure; a null response or null
                    // success takes the navigate branch.
                    if (response != null && response.success == false) {
                        gallazaMainViewModel.inProcessResults.livenessResult
                            .setValue(
                                LivenessProcessResult.Failure(
                                    response.errorMessage,
                                    response.canContinue,
                                    response.canRetry,
                                    (runCatching {
                                        // valueOf throws for a null identifier (mapped to an empty
                                        // string) or for a name that matches no constant, and
                                        // runCatching turns both into null. For example, an
                                        // identifier that names no enum constant becomes a Failure
                                        // with no error identifier.
                                        PhotoValidationErrorIdentifierEnum.valueOf(
                                            response.errorIdentifier ?: ""
                                        )
                                    }).getOrNull(),
                                    ResultSource.Liveness
                                )
                            )
                    } else {
                        // Clears the in-progress flag before navigating, so the next screen sees
                        // liveness as finished.
                        gallazaMainViewModel.setLivenessInProgress(false)
                        gallazaMainViewModel.navigate()
                    }
                }

                is LivenessSessionResponseState.NotInitialized -> {

                }

                is LivenessSessionResponseState.NotSuccessfulNeedsRetry -> {
                }

                is LivenessSessionResponseState.NotSuccessfulWithoutRetries -> {
                    // When no retries are left, any open loading and error dialogs of the
                    // processor are closed, and both calls are skipped if there is no processor.
                    nullableLivenessCheckProcessor?.dismissLoadingDialog()
                    nullableLivenessCheckProcessor?.dismissErrorDialog()
                }
            }
        }
    }


}
