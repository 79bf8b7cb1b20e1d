/*
 * Sealed validation result whose only case is Failure, holding nullable message, identifier and
 * continue/retry flags.
 */
package app.camerasession.state

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum

sealed class ValidationResult {
    /**
     * Unlike CameraSessionState.Success, the step type here accepts Step or Liveness.
     */
    data class Failure(
        val errorMessage: ErrorMessage?,
        val canContinue: Boolean?,
        val canRetry: Boolean?,
        val errorIdentifier: PhotoValidationErrorIdentifierEnum?,
        val photoValidationStepType: PhotoValidationStep
    ) : ValidationResult()
}
