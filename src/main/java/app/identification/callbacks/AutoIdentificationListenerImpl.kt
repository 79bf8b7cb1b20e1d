/*
 * Records each reported automatic status in the result store by replacing its identificationResult
 * with a copy in which only autoIdentificationStatus changes, so the fields written by the other
 * listeners keep their values.
 */
package app.identification.callbacks

import app.identificationresult.IdentificationResultStore
import com.gallaza.gallazaSdk.api.response.AutoIdentificationStatus

class AutoIdentificationListenerImpl(val identificationCallbacksRepository: IdentificationResultStore) :
    AutoIdentificationListener {
    override fun onAutoIdentificationStatus(internalAutoIdentificationStatus: AutoIdentificationStatus) {
        identificationCallbacksRepository.identificationResult =
            identificationCallbacksRepository.identificationResult.copy(
                autoIdentificationStatus = internalAutoIdentificationStatus
            )
    }
}
