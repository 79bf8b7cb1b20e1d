/*
 * Handles a failed cancel request: it downgrades the stored identification result to FAILED and
 * records the token in the controller's error store.
 */
package identification.flow

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus

internal class ErrorStatusHandler(
    private val controller: IdentificationController,
    private val sessionToken: String
) : Function1<Throwable, Unit> {

    override fun invoke(error: Throwable) {
        // Marks the result as failed unless it is already approved.
        val statusUseCase = controller.updateIdentificationStatusOnErrorEventUseCase
        val currentResult = statusUseCase.resultRepository.identificationResult
        // An APPROVED result is kept, so this handler never overwrites a success.
        if (currentResult.autoIdentificationStatus != AutoIdentificationStatus.APPROVED) {
            statusUseCase.resultRepository.identificationResult = currentResult.copy(AutoIdentificationStatus.FAILED)
        }

        // This runs whether or not the status changed.
        controller.storeGallazaError.setIdentifier(sessionToken)
    }
}
