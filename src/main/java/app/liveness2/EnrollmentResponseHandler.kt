/*
 * Handles an enrollment reply. It logs that the request finished. Only when success is exactly
 * true does it resume the camera session, mark the LIVENESS step SUCCESS and report the audit
 * trail to GallazaUserFlowController under "LIVENESS". The callback receives the reply wrapped as
 * EnrollmentResult.Response every time, including when success is false or null.
 */
package app.liveness2

import com.gallaza.gallazaSdk.CoreSdkInitialization.GallazaUserFlowController
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.LivenessCheck
import com.gallaza.gallazaSdk.garvelio.presentation.state.GarveLioUploadedPhotosState
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import app.liveness.enrollment.EnrollmentResponse as EnrollmentResult

internal class EnrollmentResponseHandler(
    private val repository: LivenessEnrollmentRepository,
    private val check: LivenessCheck,
    private val callback: EnrollmentResponseHandler2
) :
    (LivenessEnrollmentResponseModel) -> Unit {
    override fun invoke(
        it: LivenessEnrollmentResponseModel
    ) {
        repository.gallazaInternalLoggingHandlerUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "finished - liveliness/enrollment/v4")
        if (it.success == true) {
            repository.storeIdentificationSessionData.resumeSession()
            repository.storeUploadedPhotosStateUseCase.updateStepStatus(
                Step.LIVENESS.toString(), GarveLioUploadedPhotosState.GarveLioStatus.SUCCESS
            )
            run {
                // A null auditTrail makes return@run leave only this block, so the upload report
                // is skipped but the callback below still runs.
                GallazaUserFlowController.onPhotoUploaded(
                    check.auditTrail?.let { auditTrail -> jo.o_2.w(auditTrail) } ?: return@run,
                    "LIVENESS"
                )
            }
        }
        callback(EnrollmentResult.Response(it))
    }
}
