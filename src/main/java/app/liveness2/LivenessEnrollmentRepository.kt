/*
 * Sends a liveness check to the enrollment endpoint and routes the outcome to a callback. enroll
 * marks the LIVENESS step LOADING, logs the start and builds the request from the check's fields.
 * It then subscribes EnrollmentResponseHandler and EnrollmentErrorHandler to that request. The
 * response handler reads this repository's session controller, upload-status controller and
 * logger, so those public properties are state shared with it. EnrollmentResponseHandler moves the
 * step on to SUCCESS only when the reply's success is true.
 */
package app.liveness2

import app.camera.session.CameraSessionController
import app.session.CoroutineProvider
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIServiceOptional
import identification.flow.IdentificationController
import identification.results.UploadStatusController
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.UUID

/**
 * Repository responsible for [LivenessCheck] enrollment.
 *
 *
 * When the request completes, result will be provided back to [callback].
 */
internal class LivenessEnrollmentRepository(
    val storeIdentificationSessionData: CameraSessionController,
    val storeUploadedPhotosStateUseCase: UploadStatusController,
    handleErrorUseCase: IdentificationController,
    val libraryLifecycleCompositeDisposable: CompositeDisposable,
    val rxJavaUtils: CoroutineProvider,
    val gallazaInternalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIServiceOptional
) :
    LivenessEnroller {

    override fun enroll(check: LivenessCheck, callback: EnrollmentResponseHandler2) {
        storeUploadedPhotosStateUseCase.updateStepStatus(
            Step.LIVENESS.toString(),
            GarveLioUploadedPhotosState.GarveLioStatus.LOADING
        )
        gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/enrollment/v4")
        // Each call generates a new random UUID, so repeated enroll calls with the same check send
        // different ids. The work is subscribed on rxJavaUtils.io and observed on
        // rxJavaUtils.main, so both handlers run on the main scheduler.
        val request = apiService.enrollUserLiveness(
            LivenessEnrollmentModel(
                check.authToken,
                check.sessionId,
                check.faceScan,
                check.auditTrail,
                check.lowQualityAuditTrail,
                UUID.randomUUID().toString()
            )
        )
            .subscribeOn(rxJavaUtils.io)
            .retryWhenError(5, 5L, false)
            .observeOn(rxJavaUtils.main)
        // Subscribes the response and error handlers and keeps the subscription in the lifecycle disposable
        val observer = fn.c_2<LivenessEnrollmentResponseModel>(
            EnrollmentResponseHandler(this, check, callback),
            EnrollmentErrorHandler(callback)
        )
        request.subscribe(observer)
        // Adding the observer to the lifecycle composite means disposing that composite disposes
        // this observer too. If the composite is already disposed, RxJava disposes the observer as
        // soon as it is added.
        libraryLifecycleCompositeDisposable.add(observer)
    }
}
