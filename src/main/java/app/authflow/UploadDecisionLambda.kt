/*
 * Button handler for the result dialog: it clears the stored validation result, closes the dialog
 * and reports a decision for the step. An already-uploaded error counts as success, and the photo
 * is also submitted through the session controller when one exists. Every other error identifier
 * is reported as skipped.
 */
package app.authflow

import android.view.View
import app.camerasession.state.PhotoValidationStep
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import kotlin.jvm.internal.Lambda

class UploadDecisionLambda(
    private val host: ValidationDialogs,
    private val errorIdentifier: PhotoValidationErrorIdentifierEnum,
    private val onDecision: Function2<PhotoValidationStep, SkipAnalysisEnum, Unit>,
    private val photoResult: PhotoValidationStep,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = host.viewModel
        // The result is set to null before the dialog closes, so the stored failure does not
        // outlive the dialog.
        viewModel.validationResult.value = null
        val dialog = host.resultDialog
        dialog?.dismiss()
        val identifier = errorIdentifier
        val alreadyUploaded = PhotoValidationErrorIdentifierEnum.ALREADY_UPLOADED
        val step = photoResult
        val decision = onDecision
        // Identity comparison is enough here because each enum constant is a single instance.
        if (identifier === alreadyUploaded) {
            val controller = this.host.viewModel.cameraSessionController
            if (controller != null) {
                val model = PhotoUploadResultModel(true)
                // currentStep() reads the current step through !!, so a missing current step throws here.
                controller.submitPhoto(
                    model,
                    this.host.viewModel.currentStep(),
                    SkipAnalysisEnum.Success,
                )
            }
            // The decision runs with Success even when the controller is null and nothing was
            // submitted.
            val skipAnalysis = SkipAnalysisEnum.Success
            decision.invoke(step, skipAnalysis)
        } else {
            val skipAnalysis = SkipAnalysisEnum.Skip
            decision.invoke(step, skipAnalysis)
        }
    }
}
