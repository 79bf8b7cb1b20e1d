/*
 * Stores each manual status it is given in the result store, replacing identificationResult with a
 * copy in which only manualIdentificationStatus changes. A later call overwrites the earlier
 * status, and the status fields set by the sibling listeners are kept.
 */
package app.identification.callbacks

import app.identificationresult.IdentificationResultStore
import com.gallaza.gallazaSdk.garvelio.data.models.InternalManualIdentificationStatus

class ManualIdentificationListenerImpl(val identificationCallbacksRepository: IdentificationResultStore) :
    ManualIdentificationListener {
    override fun onManualIdentificationStatus(internalManualIdentificationStatus: InternalManualIdentificationStatus) {
        identificationCallbacksRepository.identificationResult =
            identificationCallbacksRepository.identificationResult.copy(
                manualIdentificationStatus = internalManualIdentificationStatus
            )
    }
}
