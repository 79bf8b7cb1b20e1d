/*
 * Turns each finished JalvoLia scan into results on its subjects. Failed or cancelled sessions
 * cancel the SDK callback and go to handleSessionStatus, while a completed scan is packed into a
 * LivenessCheck and emitted as Successful. For a completed scan the SDK callback stays open: it is
 * handed to a FaceScanResultHandler that waits on loadingSubject, which EnrollmentResponseHandler2
 * feeds once the enrollment reply comes. failureCount is shared by all sessions on one instance.
 */
package app.liveness2

import android.util.Base64
import app.flow2.FlowController
import app.ui.liveness.LivenessResult
import app.session.CoroutineProvider
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaSessionResult
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import identification.flow.IdentificationController
import io.p100.app.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Bridges JalvoLia session callbacks to the liveness flow. It maps session statuses to retry or
 * final results and builds the LivenessCheck for completed scans.
 */
internal class ZoomSdkCallbackHandler(
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase?,
    private val compositeDisposable: CompositeDisposable,
    private val faceScanViewModel: FlowController?,
    private val rxJavaUtils: CoroutineProvider,
    private val handleErrorUseCase: IdentificationController
) : FaceScanProcessor {

    /**
     * PublishSubjects hold no past values, so subscribers must be attached before a scan ends to
     * see its result.
     */
    override val errors = PublishSubject.create<JalvoLiaError>()
    override val results = PublishSubject.create<LivenessResult>()
    val loadingSubject = PublishSubject.create<Boolean>()

    /**
     * The count is never reset here, so it spans every session on this instance. Failures one to
     * three (count 0 to 2) get NeedsRetry, and the fourth gets WithoutRetries plus an error.
     */
    private var failureCount = 0
    private val maxFailures = 3

    fun handleSessionStatus(sessionStatus: JalvoLiaSessionStatus) {
        // Every status is logged as an error event, cancellations included.
        loggingHandler?.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, sessionStatus.name)

        // Statuses that count as a failed attempt; the others close the session without an error
        val isFailedAttempt = when (sessionStatus) {
            JalvoLiaSessionStatus.USER_CANCELLED,
            JalvoLiaSessionStatus.USER_CANCELLED_FROM_NEW_USER_GUIDANCE,
            JalvoLiaSessionStatus.USER_CANCELLED_FROM_RETRY_GUIDANCE,
            JalvoLiaSessionStatus.USER_CANCELLED_WHEN_ATTEMPTING_TO_GET_CAMERA_PERMISSIONS,
            JalvoLiaSessionStatus.USER_CANCELLED_VIA_CLICKABLE_READY_SCREEN_SUBTEXT -> false

            else -> true
        }

        if (isFailedAttempt) {
            if (failureCount < maxFailures) {
                val errorMessage = when (sessionStatus) {
                    JalvoLiaSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED,
                    JalvoLiaSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED -> R.string.gallaza_alert_message_liveness_face_portait_mode_error
                    JalvoLiaSessionStatus.TIMEOUT -> R.string.gallaza_alert_message_liveness_face_timeout_error
                    else -> R.string.gallaza_alert_message_liveness_default_error
                }
                results.onNext(LivenessResult.NotSuccessfulNeedsRetry(errorMessage))
            } else {
                // The terminal result is emitted before the error, so results subscribers see it
                // first.
                results.onNext(LivenessResult.NotSuccessfulWithoutRetries(false))
                errors.onNext(JalvoLiaError.JalvoLiaStatus(sessionStatus))
            }
            failureCount++
        } else {
            // Cancellations end the flow without a retry and leave failureCount unchanged.
            results.onNext(LivenessResult.NotSuccessfulWithoutRetries(false))
        }
    }

    override fun processSessionWhileJalvoLiaSDKWaits(
        jalvoLiaSessionResult: JalvoLiaSessionResult?,
        faceScanResultCallback: JalvoLiaFaceScanResultCallback?
    ) {
        // With no FlowController nothing runs, and the SDK callback is neither succeeded nor
        // cancelled.
        faceScanViewModel?.let { viewModel ->
            val token = viewModel.settings.authToken

            // A missing result is handled as SESSION_UNSUCCESSFUL and counts as a failed attempt.
            if (jalvoLiaSessionResult == null) {
                finishCallback(faceScanResultCallback, false)
                handleSessionStatus(JalvoLiaSessionStatus.SESSION_UNSUCCESSFUL)
            } else if (jalvoLiaSessionResult.status != JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
                finishCallback(faceScanResultCallback, false)
                handleSessionStatus(jalvoLiaSessionResult.status)
            } else {
                // NO_WRAP yields a single line with no line breaks.
                val faceScanBase64 = Base64.encodeToString(jalvoLiaSessionResult.faceScan, Base64.NO_WRAP)
                val auditTrailHigh = jalvoLiaSessionResult.auditTrailCompressedBase64
                val auditTrailLowArray = jalvoLiaSessionResult.lowQualityAuditTrailCompressedBase64

                // Only the first low-quality audit trail is sent; an empty array gives an empty
                // string.
                val auditTrailLow = if (auditTrailLowArray.isNotEmpty()) {
                    jalvoLiaSessionResult.lowQualityAuditTrailCompressedBase64[0]
                } else {
                    ""
                }

                val livenessCheck = LivenessCheck(
                    authToken = token,
                    faceScan = faceScanBase64,
                    auditTrail = auditTrailHigh,
                    lowQualityAuditTrail = auditTrailLow
                )

                // Each completed scan adds one more subscription, which lives until
                // compositeDisposable is cleared; the handlers run on rxJavaUtils.main.
                compositeDisposable.add(
                    loadingSubject.subscribeOn(rxJavaUtils.io)
                        .observeOn(rxJavaUtils.main)
                        .subscribe(FaceScanResultHandler(this, faceScanResultCallback)::invoke)
                )

                // The result is emitted after subscribing, so the loading event that follows can
                // reach this scan's handler.
                results.onNext(
                    LivenessResult.Successful(
                        livenessCheck,
                        jalvoLiaSessionResult.sessionId
                    )
                )
            }
        }
    }

    /**
     * Succeeds or cancels the SDK callback, skipping a null one, then always pushes true to
     * stateSubject and sets rxEnabled to false whatever the outcome.
     */
    fun finishCallback(jalvoLiaFaceScanResultCallback: JalvoLiaFaceScanResultCallback?, isSessionSuccessful: Boolean) {
        if (isSessionSuccessful) {
            jalvoLiaFaceScanResultCallback?.succeed()
        } else {
            jalvoLiaFaceScanResultCallback?.cancel()
        }

        handleErrorUseCase.stateSubject.onNext(true)

        handleErrorUseCase.rxEnabled = false
    }
}
