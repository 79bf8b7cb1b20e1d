/*
 * Turns the success flag of a redirect URL response into an automatic identification status and
 * passes it on to the listener given at construction.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import app.identification.callbacks.AutoIdentificationListener

internal class AutoIdentificationStatusUpdater(
    private val updateIdentificationStatusAutoAfterResultsUseCase: AutoIdentificationListener
) {

    /**
     * Updates automatic identification status
     */
    fun updateStatus(urlResponse: URLResponse) {
        val isSuccess = urlResponse.success
        // A missing flag maps to UNVERIFIED, so a response without a verdict counts as neither
        // outcome; true gives APPROVED and false gives FAILED.
        val status = when (isSuccess) {
            null -> AutoIdentificationStatus.UNVERIFIED
            true -> AutoIdentificationStatus.APPROVED
            false -> AutoIdentificationStatus.FAILED
        }

        updateIdentificationStatusAutoAfterResultsUseCase.onAutoIdentificationStatus(status)
    }
}
