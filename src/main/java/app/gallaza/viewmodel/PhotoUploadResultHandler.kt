/*
 * Applies a photo upload result to the view model's camera session. Success sets a success state
 * and failure sets a failure result. In both cases the session state is then reset to Initial and
 * the camera is flipped.
 */
package app.gallaza.viewmodel

import android.util.Log
import app.camerasession.state.CameraSessionState
import app.camerasession.state.PhotoValidationStep
import app.camerasession.state.ValidationResult
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoUploadResultModel
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum

class PhotoUploadResultHandler(
    private val viewModel: GallazaFlowViewModel,
) : Function1<PhotoUploadResultModel, Unit> {
    override fun invoke(model: PhotoUploadResultModel) {
        Log.d("gallazaSDKLog", "navigateFromPhotoResultsIntent delivered: $model")
        if (model.success) {
            viewModel.validationState.value = CameraSessionState.Success(
                isImageUploaded = model.isImageUploaded,
                photoValidationStepType = PhotoValidationStep.Step,
            )
        } else {
            viewModel.validationResult.value = ValidationResult.Failure(
                errorMessage = model.errorMessage,
                canContinue = model.canContinue,
                canRetry = model.canRetry,
                // Unknown identifiers are passed on as null
                errorIdentifier = model.errorIdentifier?.let {
                    try {
                        // valueOf needs the exact, case-sensitive constant name and throws
                        // otherwise, and the catch turns that into null.
                        PhotoValidationErrorIdentifierEnum.valueOf(it)
                    } catch (e: Exception) {
                        null
                    }
                },
                photoValidationStepType = PhotoValidationStep.Step,
            )
        }
        // Runs after either branch, so the session state always ends at Initial.
        viewModel.validationState.value = CameraSessionState.Initial
        // The camera session controller must already be set, because the non-null assertion throws
        // a NullPointerException when it is missing.
        viewModel.cameraSessionController!!.flipCamera()
    }
}
