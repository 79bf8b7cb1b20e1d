/*
 * Turns an identification result into the next step of the flow. `loadGarveLio` subscribes to the
 * results stream, fetching on `rxJavaUtils.io` and delivering on `rxJavaUtils.main`. It sets
 * `authenticationResult` to loading and then to success, and copies FINISHED results into
 * `authResultHolder`. `handleAuthenticationResult` branches on the status string and on whether
 * immediate redirect is on. It then does one of three things: forwards the result or an error to
 * `gallazaMainViewModel`, raises one of the one-shot `Event` LiveData fields for the UI, or shows
 * a dialog. `launchRetakeFlow` is reached from the DENIED branch when a retake is allowed.
 */
package app.listeners

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.camera.session.CameraSessionController
import app.functional.GarveLioChecker
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaCallbackController
import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaIdentificationStatus
import com.gallaza.gallazaSdk.CoreSdkInitialization.models.GallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.core.domain.models.GallazaProcessingStatus
import com.gallaza.gallazaSdk.core.domain.utils.DeviceType
import com.gallaza.gallazaSdk.core.domain.utils.toGallazaDeviceTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.garvelio.domain.models.IdentificationResultResponse
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUIViewModelState
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.navigation.domain.models.GallazaFlowType
import com.gallaza.gallazaSdk.idenfycore.networking.Resource
import androidx.core.content.ContextCompat
import app.flow4.Step2 as FlowStep
import errors.ErrorMessageResolver
import app.flow2.FlowController
import io.p100.app.R
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.gallaza.ui.ResultStepMapper
import app.gallaza.ui.ResultsMessageBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import navigation.ErrorNavigationPolicy
import app.rx.wrappers.PhotosStateHolder
import identification.results.ui.GarveLioUIViewModel
import app.flow.Resettable as RetakeStepsListResetter
import app.camera.CameraSessionFactory
import identification.results.AuthResultHolder
import identification.results.UploadStatusController
import app.session.CoroutineProvider
import java.util.Locale

class AuthenticationResultViewModel internal constructor(
    val flowController: FlowController?,
    internal val photosStateHolder: PhotosStateHolder?,
    val cameraSessionController: CameraSessionController?,
    val errorNavigationPolicy: ErrorNavigationPolicy?,
    val garveLioChecker: GarveLioChecker?,
    val authResultHolder: AuthResultHolder?,
    val uploadStatusController: UploadStatusController?,
    val rxJavaUtils: CoroutineProvider,
    val onRetakeStepsListUseCase: RetakeStepsListResetter,
    val gallazaMainViewModel: GallazaFlowViewModel
) :
    ViewModel() {

    /**
     * Every subscription made in loadGarveLio is added here, so it is disposed when
     * the view model is cleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Disposing stops the `loadGarveLio` subscription, so no LiveData is written after the view
     * model is cleared.
     */
    public override fun onCleared() {
        disposables.dispose()
    }

    /**
     * In the code shown, only `StateForwarder` writes here, using `postValue`, so it may be fed
     * from a background thread.
     */
    val garveLioState =
        MediatorLiveData<GarveLioUIViewModelState<GarveLioUIViewModel>>()
    /**
     * Set by `loadGarveLio`: loading on subscribe, then success for each data response. Nothing
     * shown here sets an error state.
     */
    val authenticationResult =
        MutableLiveData<Resource<AuthenticationResultResponseInternal>>()
    /**
     * Emitted for APPROVED results without manual review, and also in the DENIED branch whenever
     * manual review is not set.
     */
    val approvedResultEvent = MutableLiveData<Event<AuthenticationResultResponseInternal>>()

    /**
     * Fired with a null payload when the status is unknown and immediate redirect is off.
     */
    val unexpectedErrorEvent = MutableLiveData<Event<String?>>()

    /**
     * Pairs the localized error text with the full result, for DENIED results with an error
     * message and no in-process handler registered.
     */
    val errorMessageEvent =
        MutableLiveData<Event<Pair<String, AuthenticationResultResponseInternal>>>()
    /**
     * Raised when the mismatch-tags alert should be shown instead of passing the result straight
     * on.
     */
    val mismatchTagsEvent = MutableLiveData<Event<AuthenticationResultResponseInternal>>()

    /**
     * Keeps the REVIEWING dialog that `handleAuthenticationResult` builds, so it stays reachable
     * after it is shown.
     */
    var alertDialog: AlertDialog? = null

    var isDialogShown = false

    /** Set once a FINISHED result has arrived (ProcessingStatusObserver), after which polling stops. */
    var finished = false

    /**
     * Compares the text exactly: "0" gives false, while "1" or "3" give true.
     */
    fun hasAttemptsLeft(
        authenticationResultResponse: AuthenticationResultResponseInternal
    ): Boolean {
        return !authenticationResultResponse.attemptsLeft.equals("0", ignoreCase = false)
    }

    val resultStepMapper = ResultStepMapper


    /**
     * Compares `identificationStatus` with each enum's status string. Paths that resolve an error
     * message dereference `activity` with `!!`, so callers must pass a non-null activity on those
     * paths.
     */
    fun handleAuthenticationResult(
        authResult: AuthenticationResultResponseInternal,
        activity: DIProvidingBaseActivity?
    ) {
        when (authResult.identificationStatus) {
            GallazaIdentificationStatus.APPROVED.status -> {
                // With immediate redirect, the result goes to the main view model at once and no
                // success screen is shown.
                if (isMobileFlow()) {
                    gallazaMainViewModel.postAuthenticationResult(authResult)
                } else {
                    if (authResult.willBeManuallyReviewed) {
                        gallazaMainViewModel.navigation.showManualWaiting.value = Event(true)
                    } else {
                        approvedResultEvent.value = Event(authResult)
                        // The approved event fires first, and the result is posted 900 ms later on
                        // the main looper, so the success state stays on screen that long before
                        // the flow moves on.
                        Handler(Looper.getMainLooper()).postDelayed({
                            gallazaMainViewModel.postAuthenticationResult(authResult)
                        }, 900L)
                    }
                }
            }

            GallazaIdentificationStatus.DENIED.status -> {
                // Only a final denial (redirect on and `attemptsLeft` equal to "0") takes this
                // path. Any other denial goes to the manual-review and retake handling below.
                if (isMobileFlow() && !hasAttemptsLeft(authResult)) {
                    // The result passes straight on when there is nothing to show (no tags and no
                    // message), when an in-process handler is registered, or when the mismatch
                    // alert is turned off. Otherwise the alert event fires. The SUSPECTED branch
                    // uses the same test.
                    if ((authResult.mismatchTags == null && authResult.errorMessage == null) || GallazaCallbackController.gallazaInProcessGarveLioHandler != null
                        || gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.mismatchTagsAlert == false
                    ) {
                        gallazaMainViewModel.postAuthenticationResult(authResult)
                    } else {
                        mismatchTagsEvent.value = Event(authResult)
                    }
                } else {
                    if (authResult.willBeManuallyReviewed) {
                        gallazaMainViewModel.navigation.showManualWaiting.value = Event(true)
                    } else {
                        approvedResultEvent.value = Event(authResult)
                        // A denial without an error message stops after the event above.
                        if (authResult.errorMessage != null) {
                            // With an in-process handler, the outcome is either a
                            // TOO_MANY_REATTEMPTS error or a retake. Without one, the message is
                            // shown to the user.
                            if (GallazaCallbackController.gallazaInProcessGarveLioHandler != null) {
                                if (!hasAttemptsLeft(authResult)) {
                                    // The error carries a `false` flag. `activity` must be
                                    // non-null here.
                                    gallazaMainViewModel.postError(
                                        GallazaError(
                                            GallazaErrorResponse(
                                                "TOO_MANY_REATTEMPTS",
                                                ErrorMessageResolver.resolve(
                                                    activity!!,
                                                    "TOO_MANY_REATTEMPTS"
                                                )
                                            ),
                                            false
                                        )
                                    )
                                } else {
                                    // Step state is reset and `flowType` is set to RETAKE before
                                    // either path below runs, so the user-abort path sees RETAKE
                                    // as well.
                                    onRetakeStepsListUseCase.resetState()
                                    gallazaMainViewModel.identificationUserDetailsService?.apply {
                                        flowType = GallazaFlowType.RETAKE
                                    }
                                    // A "USER_ERROR" status ends the flow through `userAbort`
                                    // instead of starting a retake.
                                    if (authResult.miraliaStatus == "USER_ERROR") {
                                        gallazaMainViewModel.navigation.userAbort.value = Event(true)
                                    } else {
                                        launchRetakeFlow(activity)
                                    }
                                }
                            } else {
                                // Uses the selected locale, or else the device language code, for
                                // example "en".
                                val localizationValue = (
                                        gallazaMainViewModel.gallazaSettings.selectedLocale ?: Locale.getDefault().language
                                        )
                                // `errorMessage` was checked for null just above, which the `!!`
                                // relies on.
                                val localizedResultsMessage = ResultsMessageBuilder.localizedMessage(
                                    localizationValue,
                                    authResult.errorMessage!!
                                )

                                errorMessageEvent.value =
                                    Event(Pair(localizedResultsMessage, authResult))


                            }
                        }
                    }
                }
            }

            // `onSuspected` runs on every SUSPECTED result, before any branching.
            GallazaIdentificationStatus.SUSPECTED.status -> {
                gallazaMainViewModel.updateIdentificationWithSuspectedStatus.onSuspected()
                // Forwarding directly here also requires the device type to map to MOBILE_SDK.
                // Otherwise the result goes through the screen choices below.
                if (isMobileFlow() && DeviceType.toGallazaDeviceTypeEnum() == GallazaDeviceTypeEnum.MOBILE_SDK) {
                    if ((authResult.mismatchTags == null && authResult.errorMessage == null) || GallazaCallbackController.gallazaInProcessGarveLioHandler != null
                        || gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.mismatchTagsAlert == false
                    ) {
                        gallazaMainViewModel.postAuthenticationResult(authResult)
                    } else {
                        mismatchTagsEvent.value = Event(authResult)
                    }
                } else {
                    // Manual review wins first. Then the same test as for denial chooses between
                    // the suspected-results screen and the mismatch alert.
                    if (authResult.willBeManuallyReviewed == true) {
                        gallazaMainViewModel.navigation.showManualWaiting.value = Event(true)
                    } else if ((authResult.mismatchTags == null && authResult.errorMessage == null) || GallazaCallbackController.gallazaInProcessGarveLioHandler != null
                        || gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.mismatchTagsAlert == false
                    ) {
                        gallazaMainViewModel.navigation.showSuspectedResults.value = Event(true)
                    } else {
                        mismatchTagsEvent.value = Event(authResult)
                    }

                }
            }

            // With a null activity, nothing happens for REVIEWING.
            GallazaIdentificationStatus.REVIEWING.status -> {
                if (activity != null) {
                    val builder =
                        AlertDialog.Builder(
                            activity,
                            R.style.GallazaStyleAlertDialog
                        )
                    builder.setTitle(
                        activity.resources.getString(
                            R.string.gallaza_alert_title_manual_reviewing_information
                        )
                    )
                    builder.setMessage(
                        activity.resources.getString(
                            R.string.gallaza_alert_message_manual_reviewing_information
                        )
                    )
                    builder.setPositiveButton(
                        activity.resources.getString(
                            R.string.gallaza_alert_positive_button_manual_reviewing_information
                        ),
                        ShowEventClickListener(this)
                    )
                    // `getButton` is called after `show()` because the dialog's buttons do not
                    // exist until it is shown, so the call before that point would return null.
                    alertDialog = builder.create()
                    alertDialog?.show()
                    alertDialog?.setCancelable(false)
                    alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
                        ?.setTextColor(
                            ContextCompat.getColor(
                                activity,
                                R.color.gallazaDefaultAlertDialogPositiveButtonColor
                            )
                        )

                }
            }

            else -> {
                // With redirect on, an unknown status is forwarded as a normal result. Otherwise
                // the cached callback result is cleared, the UI event fires, and a
                // GALLAZA_UNEXPECTED_ERROR is posted.
                if (isMobileFlow()) {
                    gallazaMainViewModel.postAuthenticationResult(authResult)
                } else {
                    gallazaMainViewModel.storeIdentificationCallbackStatus.clearCachedResult()
                    unexpectedErrorEvent.value = Event(null)
                    gallazaMainViewModel.postError(
                        GallazaError(
                            GallazaErrorResponse(
                                "GALLAZA_UNEXPECTED_ERROR",
                                ErrorMessageResolver.resolve(
                                    activity!!,
                                    "GALLAZA_UNEXPECTED_ERROR"
                                )
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Requires a non-null `flowController`. The non-zoom path also needs the activity to be a
     * `GallazaMainActivity` when liveness is chosen.
     */
    fun launchRetakeFlow(activity: DIProvidingBaseActivity?) {


        // This path casts the activity to GallazaMainActivity and returns without reading the
        // cached callback result.
        if (flowController!!.partnerInfo.useZoomIdCheck) {
            (activity as GallazaMainActivity).zoomIdCheckUseCaseProvider.activityPresenter.initialize(
                ZoomIdCheckInitializationParentVC.GarveLio
            )
            return
        }
        // Both `cachedResult` and its `retakeSteps` must be present, or a NullPointerException is
        // thrown.
        val callbackResult = gallazaMainViewModel.storeIdentificationCallbackStatus.cachedResult!!
        val retakeSteps = callbackResult.retakeSteps!!
        // Each step becomes a `SimpleStep` named by its `toString()`. `first()` throws if the
        // retake list is empty.
        val stepListDocument = CameraSessionFactory().toSteps(retakeSteps).map { step ->
            val typeName = step.toString()
            FlowStep.SimpleStep(typeName)
        }
        val firstStep = stepListDocument.first()

        // If zoom liveness is enabled and the first step is "FACE", the liveness processor is
        // attached with the activity as its delegate, and the current document store advances. Any
        // other case uses the generic `navigate()`.
        if (flowController.partnerInfo.zoomLiveliness && firstStep.name == "FACE") {
            val lc2D = (activity as GallazaMainActivity).nullableLivenessCheckProcessor
            lc2D!!.attach(activity, activity as LivenessCheckProcessorDelegate)
            gallazaMainViewModel.currentDocumentStore.value?.moveToNext()
        } else {
            gallazaMainViewModel.navigate()
        }
    }

    /**
     * A null `flowController` counts as false.
     */
    fun isMobileFlow() = flowController?.isImmediateRedirectEnabled == true


    /**
     * With no `garveLioChecker`, the method returns without subscribing, and
     * `authenticationResult` is left unchanged.
     */
    fun loadGarveLio() {
        val resultsChecker = garveLioChecker ?: return

        // Delivery on `rxJavaUtils.main` is what lets the steps below write `.value` directly,
        // since `MutableLiveData.setValue` must run on the main thread.
        val observedResults = resultsChecker.checkingResultsUseCase.results().subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
        // Marks the results as loading once the request is subscribed to
        val loadingResults = observedResults.doOnSubscribe {
            authenticationResult.value = Resource.loading(null)
        }
        // Stores the result once processing has finished
        val storedResults = loadingResults.doOnNext { response ->
            if (response is IdentificationResultResponse.IdentificationResultResponseData) {
                // The holder is updated only for FINISHED results. An unfinished data response
                // still reaches the subscriber below.
                if (response.data.processingStatus.equals(GallazaProcessingStatus.FINISHED.toString(), ignoreCase = false)) {
                    authResultHolder?.currentResult = response.data
                }
            } else if (response is IdentificationResultResponse.EmptyData) {
                // pass
            }
        }
        // Only an `onNext` handler is given. The disposable joins `disposables` so `onCleared` can
        // end it.
        storedResults.subscribe {

            if (it is IdentificationResultResponse.IdentificationResultResponseData) {

                // Every data response becomes success whatever its processing status. `EmptyData`
                // leaves the value at loading.
                authenticationResult.value = Resource.success(it.data)
            } else if (it is IdentificationResultResponse.EmptyData) {
                // Do Nothing
            }

        }.let { disposables.add(it) }
    }
}
