/*
 * Bridges the JalvoLia face-scan callback to Rx streams by turning each finished session into a
 * LivenessResult on results. When retries run out, it also sends a JalvoLiaError on errors. A
 * failed or missing session cancels the JalvoLia callback at once and then maps its status. A
 * successful session is packed into a LivenessCheck and published as Successful, and the code then
 * waits for one reply on finishedSubject: true completes the scan and false asks JalvoLia to
 * retry. Both completion and cancellation signal the IdentificationController, and retryCount is
 * shared by every session this instance handles.
 */
package app.dialog

import android.util.Base64
import app.liveness2.FaceScanProcessor
import io.reactivex.rxjava3.subjects.PublishSubject
import app.session.CoroutineProvider
import app.ui.liveness.LivenessResult
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSessionResult
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import identification.flow.IdentificationController
import io.p100.app.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import usecases.FlowCallbackUseCaseInterface

class FaceAuthPresenter internal constructor(
    private val compositeDisposable: CompositeDisposable,
    private val rxJavaUtils: CoroutineProvider,
    private val handleErrorUseCase: IdentificationController,
) : FaceScanProcessor, FlowCallbackUseCaseInterface {
    /**
     * With 3, the first three retryable failures (retryCount 0, 1, 2) give NeedsRetry, and the
     * fourth gives NotSuccessfulWithoutRetries plus an error.
     */
    private val maxRetries: Int = 3
    /**
     * Only handleSessionStatus changes this value, adding one for each retryable failure.
     */
    private var retryCount: Int = 0
    private val errorSubject = PublishSubject.create<JalvoLiaError>()
    private val resultSubject = PublishSubject.create<LivenessResult>()
    override val errors: PublishSubject<JalvoLiaError> get() = errorSubject
    override val results: PublishSubject<LivenessResult> get() = resultSubject
    override val finishedSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

     /**
      * Publishes exactly one result for a session that did not succeed; which result depends on
      * the status kind and on retryCount.
      */
     fun handleSessionStatus(zoomSessionStatus: JalvoLiaSessionStatus) {
        // Cancellations and a denied camera permission close the session; every other status may be retried.
        when (zoomSessionStatus) {
            JalvoLiaSessionStatus.USER_CANCELLED,
            JalvoLiaSessionStatus.USER_CANCELLED_VIA_HARDWARE_BUTTON,
            JalvoLiaSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT,
            JalvoLiaSessionStatus.CAMERA_PERMISSION_DENIED,
            JalvoLiaSessionStatus.LOCKED_OUT -> false
            else -> true
        }.let {
            if (it) {
                // Message choice: both portrait-mode statuses share one string, TIMEOUT has its
                // own, and every other retryable status gets the default message.
                if (retryCount < maxRetries) {
                    resultSubject.onNext(
                        LivenessResult.NotSuccessfulNeedsRetry(
                            when (zoomSessionStatus) {
                                JalvoLiaSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED ->
                                    R.string.gallaza_alert_message_liveness_face_portait_mode_error
                                JalvoLiaSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED ->
                                    R.string.gallaza_alert_message_liveness_face_portait_mode_error
                                JalvoLiaSessionStatus.TIMEOUT ->
                                    R.string.gallaza_alert_message_liveness_face_timeout_error
                                else -> R.string.gallaza_alert_message_liveness_default_error
                            }
                        )
                    )
                } else {
                    // When retries are exhausted, the result carries false and the raw status also
                    // goes to errors; this is the only place errors emits.
                    resultSubject.onNext(LivenessResult.NotSuccessfulWithoutRetries(false))
                    errorSubject.onNext(JalvoLiaError.JalvoLiaStatus(zoomSessionStatus))
                }

                // The counter goes up after the check, even past the limit, so every later
                // retryable status also falls into the exhausted branch.
                retryCount++
            } else {
                // Non-retryable statuses leave the counter alone and emit nothing on errors.
                resultSubject.onNext(LivenessResult.NotSuccessfulWithoutRetries(false))
            }
        }
    }

    override fun processSessionWhileJalvoLiaSDKWaits(
        result: JalvoLiaSessionResult?,
        callback: JalvoLiaFaceScanResultCallback?
    ) {
        // A missing result is treated as SESSION_UNSUCCESSFUL. That status is retryable, so it
        // counts toward retryCount.
        if (result == null) {
            finishFaceScan(callback, false)
            handleSessionStatus(JalvoLiaSessionStatus.SESSION_UNSUCCESSFUL)
            return
        }
        if (result.status != JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            // The JalvoLia callback is cancelled before the status is mapped to a result.
            finishFaceScan(callback, false)
            handleSessionStatus(result.status)
        } else {
            val faceScan: String = Base64.encodeToString(result.faceScan, 2)
            val data = LivenessCheck(
            faceScan = faceScan,
            auditTrail = result.auditTrailCompressedBase64,
            lowQualityAuditTrail = result.lowQualityAuditTrailCompressedBase64.getOrNull(0) ?: "",
            sessionId = result.sessionId
        )
            // The finished listener is registered before the result is published, so a finished
            // event sent in response reaches it. It takes that one event, so a later session's
            // event does not reach this session's callback.
            val onFinished = FaceScanRetryLambda(this, callback)
            compositeDisposable.add(
                finishedSubject.take(1).subscribeOn(rxJavaUtils.io).observeOn(rxJavaUtils.main)
                    .subscribe { onFinished(it) }
            )
            resultSubject.onNext(
                LivenessResult.Successful(
                    data,
                    result.sessionId
                )
            )
        }
    }

    /**
     * Both outcomes end the JalvoLia callback. If the callback is null, only the controller is
     * updated.
     */
    fun finishFaceScan(callback: JalvoLiaFaceScanResultCallback?, success: Boolean) {
        if (success) {
            callback?.succeed()
        } else {
            callback?.cancel()
        }
        // This runs on success and failure alike: the controller's stateSubject receives true and
        // its rxEnabled flag is cleared.
        handleErrorUseCase.stateSubject.onNext(true)
        handleErrorUseCase.rxEnabled = false
    }
}
