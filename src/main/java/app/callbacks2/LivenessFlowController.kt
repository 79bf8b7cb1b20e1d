/*
 * Runs a liveness check in two network steps that share one reference ID: first the face session
 * enrollment, then the ID scan verification. Construction takes the cached license or requests it,
 * then hands it to ZoomLicenseInitializer. When SDK initialization succeeds, SdkInitializeCallback
 * fetches a session token, and SessionLaunchHandler launches the session with this object as both
 * processors. statusSubject orders the two SDK callbacks so that the ID scan request is only sent
 * after enrollment emits FINISHED. Every subscription goes into compositeDisposable, which init
 * clears first.
 */
package app.callbacks2

import app.liveness2.LivenessLicenseMapper as LicenseDtoMapper
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.jalvolia.sdk.JalvoLiaFaceScanResultCallback
import com.jalvolia.sdk.JalvoLiaIDScanProcessor
import com.jalvolia.sdk.JalvoLiaIDScanResult
import com.jalvolia.sdk.JalvoLiaIDScanResultCallback
import com.jalvolia.sdk.JalvoLiaIDScanStatus
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSDKStatus
import com.jalvolia.sdk.JalvoLiaSessionResult
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessIdCheckStatus
import com.gallaza.gallazaSdk.liveness.idcheck.presentation.models.ZoomIdCheckInitializationParentVC
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.upload.PhotoUploader
import app.scan.ScanResult
import liveness.flow.LivenessSessionDependencies
import liveness.flow.LivenessZipDependencies
import liveness.flow.SessionTokenFetcher
import app.liveness2.PublicKeyConfig
import app.liveness2.ZoomLicenseProvider
import app.liveness2.ZoomLicenseStore
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.flow2.FlowController
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import app.session.CoroutineProvider
import java.util.UUID

/**
 * Drives one JalvoLia liveness session. It fetches the license, starts the session, enrolls the
 * face scan and then sends the ID scan check. Both requests carry the same externalDatabaseRefID.
 */
internal class LivenessFlowController(
    val sessionConfig: FlowController,
    val rxJavaUtils: CoroutineProvider,
    val getLivenessSessionTokenResponseUseCase: SessionTokenFetcher,
    val enrollUserUseCase: LivenessZipDependencies,
    val verifyIdLivenessUseCase: LivenessSessionDependencies,
    val compositeDisposable: CompositeDisposable,
    val activity: DIProvidingBaseActivity,
    val processingDelegate: GallazaMainActivity,
    getZoomLicenseUseCaseWithoutStream: ZoomLicenseProvider,
    val setZoomLicenseUseCaseWithoutStream: ZoomLicenseStore,
    val zoomSDKInitializationUseCase: PublicKeyConfig,
    val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val zoomIdCheckInitializationParentVC: ZoomIdCheckInitializationParentVC
) : LivenessProcessor(), JalvoLiaFaceScanProcessor, JalvoLiaIDScanProcessor {

    /**
     * Gates the ID scan request. It holds NOT_STARTED until the enrollment request is subscribed
     * (STARTED) and its response is handled (FINISHED). As a BehaviorSubject it replays its latest
     * value, so a late subscriber still sees FINISHED.
     */
    val statusSubject = BehaviorSubject.createDefault(LivenessIdCheckStatus.NOT_STARTED)
    /**
     * Generated once per controller in init, and read by both the enrollment model and the
     * ID-check JSON, so a new controller means a new ID.
     */
    lateinit var externalDatabaseRefID: String

    // Result of the last proceedToNextStep call
    var nextStepProceeded = false

    init {
        externalDatabaseRefID = UUID.randomUUID().toString()
        // Disposes whatever subscriptions the shared container still holds before this controller
        // adds its own.
        compositeDisposable.clear()
        statusSubject.onNext(LivenessIdCheckStatus.NOT_STARTED)

        // A locked-out device skips the license request entirely and reports too many attempts
        // instead.
        if (JalvoLiaSDK.getStatus(activity) == JalvoLiaSDKStatus.DEVICE_LOCKED_OUT) {
            processingDelegate.tooManyAttempts()
        } else {
            // If zoom license already retrieved from Backend, then don't retrieve again. Otherwise,
            // retrieve license from backend
            val zoomLicenseRepository = getZoomLicenseUseCaseWithoutStream.zoomLicenseRepository
            // A non-null cached license means no network call; null falls through to the logged
            // request below.
            val zoomLicenseDTO = zoomLicenseRepository.licenseCache.cachedVal

            val cachedLicenseSingle = if (zoomLicenseDTO != null) Single.just(zoomLicenseDTO)
            else {
                zoomLicenseRepository.loggingHandler.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "started - liveliness/license/mobile"
                )
                // The response is mapped by LicenseDtoMapper, so both branches yield a Single of
                // the same license type.
                zoomLicenseRepository.livelinessApi.getLivelinessLicense()
                    .retryWhenError(5, 5L, false)
                    .map(LicenseDtoMapper)
            }

            // Work runs on io and results land on main, where ZoomLicenseInitializer receives the
            // license with this controller and the session settings.
            cachedLicenseSingle.subscribeOn(rxJavaUtils.io)
                .observeOn(rxJavaUtils.main)
                .doOnSubscribe {
                    // Clears the result of any earlier proceedToNextStep call when the license
                    // request begins.
                    nextStepProceeded = false
                }
                .doOnError {
                    // A failed license request reaches the delegate through this side effect; the
                    // subscriber's own error handler only prints the stack trace.
                    processingDelegate.onNetworkErrorOccured(it)
                }
                .subscribe(
                    ZoomLicenseInitializer(this@LivenessFlowController, activity, sessionConfig.settings),
                    {
                        it.printStackTrace()
                    }
                ).also {
                    compositeDisposable.add(it)
                }
        }
    }

    /**
     * Called at the end of the face and ID scan paths, whether they were advanced or cancelled. It
     * sets lockUIAfterStart and clears canOpenLiveliness, which SessionLaunchHandler set to true
     * at launch.
     */
    fun resetSessionState() {
        (activity as DIProvidingBaseActivity).run {
            gallazaMainViewModel.getLivenessUiState().lockUIAfterStart.onNext(true)
            gallazaMainViewModel.getLivenessUiState().canOpenLiveliness = false
        }
    }

    /**
     * A null result or callback, a status other than SUCCESS, or a missing idScan cancels the
     * callback (when present) and resets the UI state; only a successful scan reaches the verify
     * request.
     */
    override fun processIDScanWhileJalvoLiaSDKWaits(
        idScanResult: JalvoLiaIDScanResult?,
        idScanResultCallback: JalvoLiaIDScanResultCallback?
    ) {
        if (idScanResult != null && idScanResultCallback != null) {
            when (idScanResult.status) {
                JalvoLiaIDScanStatus.SUCCESS -> {
                    idScanResult.idScan?.run {
                        val externalDatabaseRefID = externalDatabaseRefID

                        // If enrollment is still STARTED, the filter drops that value and the body
                        // is built only once FINISHED arrives; if enrollment already finished, the
                        // replayed FINISHED passes at once.
                        statusSubject.subscribeOn(rxJavaUtils.io)
                            .filter(FinishedStatusPredicate)
                            .flatMap {
                                val authToken = sessionConfig.settings.authToken
                                val recordIdentification = sessionConfig.partnerInfo.recordIdentification

                                // A null idScanBase64 leaves the idScan key out of the body.
                                val data = idScanResult.idScanBase64

                                var idScanFrontImageStr: String? = null
                                var idScanBackImageStr: String? = null

                                val postData = JSONObject()

                                try {
                                    postData.put("externalDatabaseRefID", externalDatabaseRefID)

                                    if (data != null) {
                                        postData.put("idScan", data)
                                    }

                                    // Only the first compressed image of each side is sent. For
                                    // example, a front list of three images sends index 0, and an
                                    // empty list leaves that key out.
                                    val cropFrontImagesBase64 = idScanResult.frontImagesCompressedBase64
                                    val cropBackImagesBase64 = idScanResult.backImagesCompressedBase64

                                    if (cropFrontImagesBase64.isNotEmpty())
                                        idScanFrontImageStr = cropFrontImagesBase64[0]

                                    if (cropBackImagesBase64.isNotEmpty())
                                        idScanBackImageStr = cropBackImagesBase64[0]

                                    if (idScanFrontImageStr != null) {
                                        postData.put("idScanFrontImage", idScanFrontImageStr)
                                    }

                                    if (idScanBackImageStr != null) {
                                        postData.put("idScanBackImage", idScanBackImageStr)
                                    }
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }

                                postData.put("authToken", authToken)

                                val requestBody = postData.toString()
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                                // With recordIdentification on, the ID scan result is passed to
                                // prepareZipUseCase before the request is sent.
                                if (recordIdentification)
                                    verifyIdLivenessUseCase.prepareZipUseCase.onResult(
                                        ScanResult.IdScan(idScanResult)
                                    )

                                verifyIdLivenessUseCase.loggingUseCase.logEvent(
                                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                    "started - liveliness/verify-id/v3"
                                )

                                // Subscribed on io inside the flatMap; observeOn below delivers
                                // the response on main.
                                verifyIdLivenessUseCase.apiService.verifyId(requestBody)
                                    .retryWhenError(5, 5L, false)
                                    .subscribeOn(rxJavaUtils.io)
                            }.observeOn(rxJavaUtils.main)
                            .subscribe({ idCheckResponse ->
                                internalLoggingHandlerUseCase.logEvent(
                                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                                    "finished - liveliness/verify-id/v3"
                                )

                                // A null wasProcessed counts as false and cancels. Otherwise the
                                // blob advances the SDK, and the Boolean it returns is kept in
                                // nextStepProceeded.
                                if (idCheckResponse.wasProcessed ?: false) {
                                    nextStepProceeded = idScanResultCallback.proceedToNextStep(idCheckResponse.scanResultBlob)
                                } else {
                                    idScanResultCallback.cancel()
                                }

                                // Runs after both branches, so the UI state is reset whether the
                                // SDK advanced or was cancelled.
                                resetSessionState()
                            },
                                {
                                    processingDelegate.onNetworkErrorOccured(it)
                                })
                            .also {
                                compositeDisposable.add(it)
                            }

                    } ?: run {
                        // A SUCCESS status with no idScan object is handled like a failed scan.
                        idScanResultCallback.cancel()
                        resetSessionState()
                    }
                }
                else -> {
                    idScanResultCallback.cancel()
                    resetSessionState()
                }
            }
        } else {
            idScanResultCallback?.cancel()
            resetSessionState()
        }
    }

    /**
     * A null argument or a status other than SESSION_COMPLETED_SUCCESSFULLY cancels and resets.
     * Otherwise the face scan is posted for enrollment, and its outcome opens the gate for the ID
     * scan.
     */
    override fun processSessionWhileJalvoLiaSDKWaits(
        sessionResult: JalvoLiaSessionResult?,
        faceScanResultCallback: JalvoLiaFaceScanResultCallback?
    ) {
        if (faceScanResultCallback == null || sessionResult == null) {
            faceScanResultCallback?.cancel()
            resetSessionState()
            return
        }

        if (sessionResult!!.status != JalvoLiaSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            faceScanResultCallback!!.cancel()
            resetSessionState()
            return
        }

        val authToken = sessionConfig.settings.authToken
        val externalDatabaseRefID = externalDatabaseRefID
        val recordIdentification = sessionConfig.partnerInfo.recordIdentification
        val faceScanBase64 = sessionResult.faceScanBase64

        // Only the first low-quality audit trail image is sent; an empty list becomes an empty
        // string through getOrNull(0).
        val postData = LivenessEnrollmentModel(
            authToken,
            sessionResult.sessionId,
            faceScanBase64,
            sessionResult.auditTrailCompressedBase64,
            sessionResult.lowQualityAuditTrailCompressedBase64.getOrNull(0) ?: "",
            externalDatabaseRefID
        )

        // With recordIdentification on, the face session result goes to prepareZipUseCase before
        // enrollment.
        if (recordIdentification)
            enrollUserUseCase.prepareZipUseCase.onResult(ScanResult.FaceSession(sessionResult))

        enrollUserUseCase.loggingUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - liveliness/enrollment/v4"
        )

        enrollUserUseCase.apiService.enrollUserLiveness(postData)
            .retryWhenError(5, 5L, false)
            .subscribeOn(rxJavaUtils.io)
            .observeOn(rxJavaUtils.main)
            .doOnSubscribe {
                // Moves the gate to STARTED as soon as enrollment is subscribed, so an ID scan
                // arriving meanwhile keeps waiting.
                statusSubject.onNext(LivenessIdCheckStatus.STARTED)
            }
            .subscribe({ enrollmentResponse ->
                internalLoggingHandlerUseCase.logEvent(
                    GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
                    "finished - liveliness/enrollment/v4"
                )

                // A null wasProcessed counts as false; a processed response advances the SDK with
                // scanResultBlob and keeps the returned Boolean.
                if (enrollmentResponse.wasProcessed ?: false) {
                    val scanResultBlob = enrollmentResponse.scanResultBlob
                    nextStepProceeded = faceScanResultCallback!!.proceedToNextStep(scanResultBlob!!)
                } else {
                    faceScanResultCallback!!.cancel()
                }
                resetSessionState()
                // Emitted after both the proceed and the cancel branch, so a waiting ID scan sends
                // its request once the enrollment response is handled; the error path never emits
                // it.
                statusSubject.onNext(LivenessIdCheckStatus.FINISHED)
            }, {
                processingDelegate.onNetworkErrorOccured(it)
            }).also {
                compositeDisposable.add(it)
            }
    }

    /**
     * On success, requests a session token with the configured authToken; on failure, reports too
     * many attempts.
     */
    inner class SdkInitializeCallback : JalvoLiaSDK.InitializeCallback {
        override fun onCompletion(successful: Boolean) {
            if (successful) {
                // Start the liveness
                val authToken = sessionConfig.settings.authToken

                // The token arrives on main, where SessionLaunchHandler launches the session and
                // NetworkErrorHandler reports a failed fetch.
                getLivenessSessionTokenResponseUseCase.fetchSessionToken(authToken)
                    .subscribeOn(rxJavaUtils.io)
                    .observeOn(rxJavaUtils.main)
                    .subscribe(SessionLaunchHandler(this@LivenessFlowController),
                        NetworkErrorHandler(this@LivenessFlowController))
                    .also {
                        compositeDisposable.add(it)
                    }

            } else {
                processingDelegate.tooManyAttempts()
            }
        }
    }
}
