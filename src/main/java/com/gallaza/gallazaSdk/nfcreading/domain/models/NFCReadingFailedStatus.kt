/*
 * rawValue is the status string, e.g. Timeout carries NFC_TIMEOUT.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

enum class NFCReadingFailedStatus(val rawValue: String) {
    ReadingFailed("NFC_FAILED"),
    Timeout("NFC_TIMEOUT"),
    InitFailed("NFC_INIT_FAILED")
}
