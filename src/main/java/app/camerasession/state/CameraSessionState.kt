/*
 * Sealed session state: Initial, Loading, or Success, whose step type can only be
 * PhotoValidationStep.Step.
 */
package app.camerasession.state

sealed class CameraSessionState {
    data object Initial : CameraSessionState()
    data object Loading : CameraSessionState()

    data class Success(
        val isImageUploaded: Boolean?,
        val photoValidationStepType: PhotoValidationStep.Step
    ) : CameraSessionState()
}
