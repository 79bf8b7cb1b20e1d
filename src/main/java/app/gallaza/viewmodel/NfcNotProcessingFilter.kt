/*
 * Tests whether an NFC key-values response has left the processing state by comparing its raw
 * status string with the raw value of Processing.
 */
package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus

object NfcNotProcessingFilter : Function1<NFCReadingKeyValuesModelDTO, Boolean> {
    override fun invoke(dto: NFCReadingKeyValuesModelDTO) =
        dto.status != NFCKeyValuesResponseStatus.Processing.rawValue
}
