/*
 * Reacts to each LivenessResult by acting on the presenter's state. On success it closes the
 * loading dialog and passes the result to the delegate. It then sends an enrollment or an
 * authentication request with a new request id, chosen by the configured type, and resets the
 * session LiveData to NotInitialized. A retryable failure also closes loading and resets. A
 * failure without retries raises an error event. NotInitialized only reaches the delegate.
 */
package app.dialog

import android.util.Log
import androidx.lifecycle.Observer
import app.ui.liveness.LivenessResult
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.logging.GallazaSDKLoggingSettings
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationType
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import faceauth2.LivenessAuthErrorHandler as AuthenticationErrorHandler
import faceauth2.LivenessAuthSuccessHandler as AuthenticationSuccessHandler
import faceauth2.LivenessEnrollmentErrorHandler as EnrollmentErrorHandler
import faceauth2.LivenessEnrollmentSuccessHandler as EnrollmentSuccessHandler
import java.util.UUID

internal class LivenessStateObserver(
    private val presenter: LivenessPresenter,
) : Observer<LivenessResult> {

    override fun onChanged(response: LivenessResult) {
        with(presenter) {
            // Only FULL logging writes every state, but the Successful branch below logs its state
            // whatever this setting is.
            if (gallazaMainViewModel.gallazaSettings.gallazaSDKLoggingEnum ==
                GallazaSDKLoggingSettings.GallazaSDKLoggingEnum.FULL
            ) {
                Log.d(
                    GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                    "liveness UI state: $response",
                )
            }

            when (response) {
                is LivenessResult.Successful -> {
                    dismissLoadingDialog()
                    // The delegate hears of the result before any request starts; after detach it
                    // is null and this call is skipped.
                    livenessDelegate?.zoomSessionResponse(response)

                    Log.d(
                        GallazaSDKLoggingSettings.GallazaSDKLoggingConstants.gallazaLivenessFeatureLogging,
                        "liveness UI state: $response",
                    )

                    val authToken = gallazaMainViewModel.gallazaSettings.authToken
                    val rxJavaUtils = faceAuthenticationViewModel.rxJavaUtils
                    val livenessCheck = response.livenessCheck
                    when (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationType) {
                        FaceAuthenticationType.ENROLLMENT -> {
                            // The new UUID is stored on the view model and also placed in the
                            // model, so the stored id matches the one sent.
                            faceAuthenticationViewModel.requestId = UUID.randomUUID().toString()
                            val model = LivenessEnrollmentModel(
                                authToken,
                                response.sessionId,
                                livenessCheck.faceScan,
                                livenessCheck.auditTrail,
                                livenessCheck.lowQualityAuditTrail,
                                faceAuthenticationViewModel.requestId,
                            )
                            // The start entry is logged before subscribing, so it appears even
                            // when every retry fails.
                            faceAuthenticationViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
                                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                "started - liveliness/enrollment/v4",
                            )
                            // Subscribed on io, retried through retryWhenError(5, 5L, false) and
                            // observed on main, so both handlers run on the main thread.
                            val enrollment = faceAuthenticationViewModel.livenessUseCase
                                .enrollUserLiveness(model)
                                .subscribeOn(rxJavaUtils.io)
                                .retryWhenError(5, 5L, false)
                                .observeOn(rxJavaUtils.main)
                            val observer = fn.c_2(
                                EnrollmentSuccessHandler(faceAuthenticationViewModel, activity),
                                EnrollmentErrorHandler(faceAuthenticationViewModel),
                            )
                            // Registering the observer with the view model's composite lets
                            // clearing that composite dispose the pending enrollment.
                            enrollment.subscribe(observer)
                            faceAuthenticationViewModel.compositeDisposable.add(observer)
                        }
                        FaceAuthenticationType.AUTHENTICATION -> {
                            // Authentication also gets a new request id, though unlike the
                            // enrollment model this body does not carry it.
                            faceAuthenticationViewModel.requestId = UUID.randomUUID().toString()
                            val body = FaceAuthenticationRequestBody(
                                authToken,
                                response.sessionId,
                                livenessCheck.faceScan,
                                livenessCheck.auditTrail,
                                livenessCheck.lowQualityAuditTrail,
                            )
                            faceAuthenticationViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
                                GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                "started - liveliness/authenticate/v3",
                            )
                            val authentication = faceAuthenticationViewModel.livenessUseCase
                                .authenticate(body)
                                .subscribeOn(rxJavaUtils.io)
                                .retryWhenError(5, 5L, false)
                                .observeOn(rxJavaUtils.main)
                            val observer = fn.c_2(
                                AuthenticationSuccessHandler(faceAuthenticationViewModel, activity),
                                AuthenticationErrorHandler(faceAuthenticationViewModel),
                            )
                            authentication.subscribe(observer)
                            // This is the same registration as enrollment, so clearing the
                            // composite also stops this request.
                            faceAuthenticationViewModel.compositeDisposable.add(observer)
                        }
                        else -> {
                            faceAuthenticationViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
                                GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag,
                                "faceAuthenticationType null",
                            )
                            faceAuthenticationViewModel.handleError(
                                activity as DIProvidingBaseActivity,
                                Throwable("faceAuthenticationType null"),
                            )
                        }
                    }
                    // Replacing the Successful value means an observer attaching later gets
                    // NotInitialized rather than a result that would send the request again.
                    livenessesViewModel.zoomSessionLiveData.setValue(LivenessResult.NotInitialized())
                }
                is LivenessResult.NotSuccessfulNeedsRetry -> {
                    // A retryable failure ends loading and resets the session state like success
                    // does, but it sends no request.
                    dismissLoadingDialog()
                    livenessDelegate?.zoomSessionResponse(response)
                    livenessesViewModel.zoomSessionLiveData.setValue(LivenessResult.NotInitialized())
                }
                is LivenessResult.NotSuccessfulWithoutRetries -> {
                    // With no retries left, the loading dialog is left as it is, and the failure
                    // goes out as an error event on the face auth view model.
                    livenessDelegate?.zoomSessionResponse(response)
                    faceAuthenticationViewModel.errorEvent.value =
                        Event(Throwable("LivenessSessionNotSuccessfulWithoutRetries"))
                }
                is LivenessResult.NotInitialized -> livenessDelegate?.zoomSessionResponse(response)
            }
        }
    }
}
