/*
 * Domain form of a key-values reply; every field may be null.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

data class NFCReadingKeyValuesModel(
    val status: NFCKeyValuesResponseStatus?,
    val documentNumber: String?,
    val expiryDate: String?,
    val dateOfBirth: String?
)
