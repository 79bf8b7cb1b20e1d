/*
 * Tests NFC key responses against the Processing status and the session store.
 */
package app.nfc

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus

/**
 * Predicate to check if nfc reading is still processing in SDK
 */
internal class NfcProcessingPredicate(
    private val nfcRepository: NfcInitRepositoryImpl
) : (NFCReadingKeyValuesModelDTO) -> Boolean {

    override fun invoke(keyValues: NFCReadingKeyValuesModelDTO): Boolean {
        // True when the status is anything but Processing, or when storeUserDetails.isEnabled() is
        // false; Processing with an enabled store is the only false case.
        return keyValues.status != NFCKeyValuesResponseStatus.Processing.rawValue ||
                !nfcRepository.storeUserDetails.isEnabled()
    }
}
