/*
 * Reacts to the enrollment reply that follows a liveness scan and reports the outcome to the
 * liveness delegate and view model. It first pushes true into the callback handler's
 * loadingSubject, which feeds the FaceScanResultHandler subscribed there for a completed scan. It
 * then branches on the reply: no reply, a reply whose model reports success, or a reply that does
 * not.
 */
package app.liveness2

import app.ui.liveness.LivenessResult
import app.liveness.enrollment.EnrollmentResponse
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.google.android.gms.internal.measurement.h6_2
import io.p100.app.R

class EnrollmentResponseHandler2(
    private val livenessDialogController: LivenessDialogController,
    private val sessionResult: LivenessResult
) : (EnrollmentResponse) -> Unit {

    override fun invoke(enrollmentResponse: EnrollmentResponse) {
        (livenessDialogController.handleZoomSDKCallbackUseCase as ZoomSdkCallbackHandler)
            .loadingSubject.onNext(true)
        val response = enrollmentResponse as? EnrollmentResponse.Response
        val livenessViewModel = livenessDialogController.livenessesViewModel

        when {
            // With no reply, the delegate first gets the original session result and then a retry
            // result, and the session LiveData is reset to NotInitialized.
            enrollmentResponse == EnrollmentResponse.NoResponse -> {
                livenessDialogController.dismissLoadingDialog()
                livenessDialogController.livenessDelegate?.zoomSessionResponse(sessionResult)
                livenessViewModel.zoomSessionLiveData.value = LivenessResult.NotInitialized()

                livenessDialogController.livenessDelegate?.let { delegate ->
                    val sessionStatus = JalvoLiaSessionStatus.SESSION_UNSUCCESSFUL
                    // The status is fixed at SESSION_UNSUCCESSFUL, which matches neither the
                    // orientation nor the timeout case, so the message is always the default
                    // error.
                    val errorMessage = when (sessionStatus) {
                        JalvoLiaSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED,
                        JalvoLiaSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED -> R.string.gallaza_alert_message_liveness_face_portait_mode_error
                        JalvoLiaSessionStatus.TIMEOUT -> R.string.gallaza_alert_message_liveness_face_timeout_error
                        else -> R.string.gallaza_alert_message_liveness_default_error
                    }
                    delegate.zoomSessionResponse(LivenessResult.NotSuccessfulNeedsRetry(errorMessage))
                }
            }

            // If enrollmentResponse is neither NoResponse nor a Response, no branch matches and
            // only the loading push has happened.
            response != null -> {
                if (response.model.success == true) {
                    livenessDialogController.livenessDelegate?.zoomSessionResponse(sessionResult)
                    h6_2.a(true, livenessViewModel.boolEventLiveData)
                } else {
                    livenessDialogController.dismissLoadingDialog()
                    livenessDialogController.livenessDelegate?.let { delegate ->
                        val successfulResult = sessionResult as LivenessResult.Successful
                        delegate.zoomSessionResponse(
                            LivenessResult.Successful(
                                successfulResult.isSuccessful,
                                successfulResult.livenessCheck,
                                successfulResult.shouldRetryPresentation,
                                successfulResult.sessionId,
                                response.model
                            )
                        )
                    }
                    livenessViewModel.zoomSessionLiveData.value = LivenessResult.NotInitialized()
                }
            }
        }
    }
}
