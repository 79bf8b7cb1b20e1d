/*
 * Marks the stored identification result by copying it with a new SuspectedIdentificationStatus
 * built from true and false. Repeated calls write the same value, so calling it twice has the same
 * effect as calling it once.
 */
package app.identification.callbacks

import app.identificationresult.IdentificationResultStore
import com.gallaza.gallazaSdk.api.response.SuspectedIdentificationStatus

class SuspectedListenerImpl(val identificationCallbacksRepository: IdentificationResultStore) : SuspectedListener {
    override fun onSuspected() {
        identificationCallbacksRepository.identificationResult = identificationCallbacksRepository.identificationResult
            .copy(
                suspectedIdentificationStatus = SuspectedIdentificationStatus(
                    true,
                    false
                )
            )
    }
}
