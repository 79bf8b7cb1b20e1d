/*
 * Maps the NFC key-values DTO to the domain model, picking three entries out of its key map and
 * turning the raw status string into a status value.
 */
package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCKeyValuesResponseStatus
import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingKeyValuesModel

object NfcKeyValuesMapper : Function1<NFCReadingKeyValuesModelDTO, NFCReadingKeyValuesModel> {
    override fun invoke(dto: NFCReadingKeyValuesModelDTO): NFCReadingKeyValuesModel {
        val keyValues = dto.keyValues
        // A null map gives null for all three fields, and so does a missing key.
        val documentNumber = keyValues?.get("DOCUMENT_NUMBER")
        val expiryDate = keyValues?.get("EXPIRY_DATE")
        val dateOfBirth = keyValues?.get("DATE_OF_BIRTH")

        // Any status string that matches neither the Finished nor the CannotAnalise raw value,
        // such as an unknown one, maps to Processing.
        val status = when (dto.status) {
            NFCKeyValuesResponseStatus.Finished.rawValue -> NFCKeyValuesResponseStatus.Finished
            NFCKeyValuesResponseStatus.CannotAnalise.rawValue -> NFCKeyValuesResponseStatus.CannotAnalise
            else -> NFCKeyValuesResponseStatus.Processing
        }

        return NFCReadingKeyValuesModel(
            status = status,
            documentNumber = documentNumber,
            expiryDate = expiryDate,
            dateOfBirth = dateOfBirth,
        )
    }
}
