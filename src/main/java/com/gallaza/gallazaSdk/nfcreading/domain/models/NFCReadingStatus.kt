/*
 * Seven reading states; unlike the other status enums, they carry no raw string.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

enum class NFCReadingStatus {
    LoadingForKey,
    KeyHasBeenReceived,
    KeyCouldNotBeReceived,
    NFCReadingStarted,
    NFCReadingFinished,
    NFCReadingError,
    NFCReadingMissMatch
}
