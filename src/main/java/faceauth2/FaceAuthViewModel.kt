/*
 * Drives the face authentication screen: requests run on the io scheduler, results come back on
 * the main scheduler, and outcomes reach the screen as live data events. Face matching sends its
 * request and passes the response to a success handler or an error forwarder. The liveness
 * handlers in this package feed the same shared routine, which stores a SUCCESS or FAILED result
 * and then finishes, redirects, retries or skips. All subscriptions go into one composite
 * disposable, which is disposed when the view model is cleared.
 */
package faceauth2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import authentication.FaceAuthUseCaseInterface
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationResult
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import errors.StackTraceFormatter
import liveness.LivenessUseCaseInterface
import app.session.CoroutineProvider as RxJavaUtilsInterface
import identity.ui.IdentificationStepTextViewModel
import faceauth.FaceAuthResultHolder as CallbackStatusStoreInterface
import stores.FaceAuthInformationStoreInterface
import usecases.DeviceInfoUseCaseInterface
import usecases.FlowCallbackUseCaseInterface
import java.util.UUID
import androidx.appcompat.app.AppCompatActivity

class FaceAuthViewModel internal constructor(
    val faceAuthUseCase: FaceAuthUseCaseInterface,
    val livenessUseCase: LivenessUseCaseInterface,
    val rxJavaUtils: RxJavaUtilsInterface,
    val settings: GallazaSettingsV2,
    internal val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val handleAuthenticationCallbackUseCase: FlowCallbackUseCaseInterface,
    val faceAuthenticationInfoStore: FaceAuthInformationStoreInterface,
    val storeFaceAuthenticationCallbackStatusImpl: CallbackStatusStoreInterface,
    val setDeviceInfoUseCase: DeviceInfoUseCaseInterface,
    val compositeDisposable: CompositeDisposable
) : ViewModel() {

    val retryEvent : MutableLiveData<Event<Boolean>> = MutableLiveData()
    val errorEvent : MutableLiveData<Event<Throwable?>> = MutableLiveData()
    /**
     * A fresh random UUID string for each view model instance, so each new view model starts with
     * its own session id.
     */
    var sessionId = UUID.randomUUID().toString()
    /** The id of the latest liveness enrollment or authentication request; a new one for each attempt. */
    var requestId = ""
    val onBoardingEvent : MutableLiveData<Event<Boolean>> = MutableLiveData()
    val redirectEvent = MutableLiveData<Event<Boolean>>()
    val finishEvent = MutableLiveData<Event<Boolean>>()
    val resultEvent = MutableLiveData<Event<Boolean>>()
    val navigateEvent = MutableLiveData<Event<Boolean>>()
    internal val buttonStateEvent = MutableLiveData<Event<CameraOnBoardingScreenButtonState>>()
    val skipEvent = MutableLiveData<Event<Boolean>>()
    val closeEvent = MutableLiveData<Event<Boolean>>()
    /**
     * Compose state holding the step text; it starts in the not-defined variant.
     */
    val screenState : MutableState<IdentificationStepTextViewModel> = mutableStateOf(IdentificationStepTextViewModel.StepTextNotDefined("", 0))
    /** The face authentication's token info (type, method, environment, flags); the flow's FaceAuthConfig, set by its creator. */
    lateinit var tokenInfoStore: faceauth.FaceAuthConfig

    /**
     * Disposing drops every subscription added below, so pending responses no longer reach their
     * handlers once the view model is cleared, and anything added afterwards is disposed at once.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /**
     * Logs the error with its message, formatted stack trace and toString, then reports the
     * failure using the auth token from the activity's main view model. Whether that report
     * succeeds or fails, the stored result becomes FAILED and the activity finishes with it.
     */
    fun handleError(activity: DIProvidingBaseActivity, throwable: Throwable){
        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.ERROREVENT.tag,
            "errorMessage:"
                .plus(throwable.message)
                .plus(", ")
                .plus("errorStackTrace:")
                .plus(StackTraceFormatter.format(throwable))
                .plus(", ")
                .plus("errorToString: ").plus(throwable),
            throwable
        )
        compositeDisposable.add(
            activity.errorFaceAuthenticationUseCase.errorFaceAuthentication2(activity.gallazaMainViewModel.gallazaSettings.authToken)
                .subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
            .subscribe(
                {
                 storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.FAILED)
                 activity.deliverFaceAuthenticationResults.finishWithResult()
                },
                {
                 storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.FAILED)
                 activity.deliverFaceAuthenticationResults.finishWithResult()
                },
            )
        )
    }

    /**
     * Sends the face-matching request, built from the video photo when one is given and from the photo otherwise,
     * and handles its response.
     */
    fun matchFace(
        faceAuthenticationActivity: FaceAuthenticationActivity,
        photo: String,
        videoImage: String?
    ) {
        var requestBody = FaceMatchingRequestBody(photo = photo, backendVersion = "2")

        // A video image replaces the whole body, so the photo is then not sent; for example, photo
        // "p" with videoImage "v" sends only videoPhoto "v".
        if(videoImage != null) {
            requestBody = FaceMatchingRequestBody(
                videoPhoto = videoImage,
                backendVersion = "2"
            )
        }

        gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - liveliness/authenticate/face-matching"
        )

         // The request runs on the io scheduler with retryWhenError(5, 5, false) applied after it,
         // and both handlers run on the main scheduler because they set live data values directly.
         // Errors reach errorEvent through kind 0.
         compositeDisposable.add(
            faceAuthenticationActivity.faceMatchAuthenticationUseCase.faceMatch(requestBody)
                .subscribeOn(rxJavaUtils.io)
                .retryWhenError(5, 5, false)
                .observeOn(rxJavaUtils.main)
                .subscribe(
                    FaceMatchSuccessHandler(this, faceAuthenticationActivity),
                    ErrorForwarder(this, 0),
                )
        )
    }

    companion object {

        /**
         * The shared outcome routine: it first stores SUCCESS or FAILED in the callback status
         * store, then picks one next step. For example, a failure with canRetry true and
         * skipOnBoardingView false posts the onboarding and retry events. A failure with canRetry
         * false is handled like a success: it finishes at once when immediate redirect is on and
         * posts redirectEvent otherwise.
         */
        fun handleFaceAuthResult(faceMatchLivenessViewModel: FaceAuthViewModel, faceAuthenticationActivity: AppCompatActivity?, isSuccessful: Boolean, canRetry: Boolean){
            if(isSuccessful){
                faceMatchLivenessViewModel.storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.SUCCESS)
                // The activity must be a DIProvidingBaseActivity here, because the cast reads the
                // immediate-redirect flag from its main view model's settings; a null activity
                // fails the cast.
                if((faceAuthenticationActivity as DIProvidingBaseActivity).gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.withImmediateRedirect){
                    faceAuthenticationActivity.deliverFaceAuthenticationResults.finishWithResult()
                }else{
                    faceMatchLivenessViewModel.redirectEvent.value = Event(true)
                }
            }else{
                faceMatchLivenessViewModel.storeFaceAuthenticationCallbackStatusImpl.result = FaceAuthenticationResult(FaceAuthenticationStatus.FAILED)
                if(canRetry){
                    // Unlike the redirect flag, the onboarding skip flag comes from this view
                    // model's own settings, and this branch does not use the activity.
                    if(faceMatchLivenessViewModel.settings.faceAuthenticationInitialization.gallazaFaceAuthUISettings.skipOnBoardingView) {
                        faceMatchLivenessViewModel.skipEvent.value = Event(true)
                    } else {
                        faceMatchLivenessViewModel.onBoardingEvent.value = Event(true)
                        faceMatchLivenessViewModel.retryEvent.value = Event(true)
                    }
                } else {
                    // The same finish-or-redirect choice as on success, but the result stored
                    // above is FAILED.
                    if((faceAuthenticationActivity as DIProvidingBaseActivity).gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.withImmediateRedirect){
                        faceAuthenticationActivity.deliverFaceAuthenticationResults.finishWithResult()
                    }else{
                        faceMatchLivenessViewModel.redirectEvent.value = Event(true)
                    }
                }
            }
        }
    }
}
