/*
 * Sealed set of NFC reading outcomes, so a when over NFCReadingResult can be exhaustive without an
 * else branch.
 */
package com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel

sealed class NFCReadingResult {

    data object NFCReadingTimeOut : NFCReadingResult()

    /**
     * The only outcome that carries data: eight strings, of which dg12 alone is a val.
     */
    data class NFCReadingSucceeded(
        var dg1: String,
        var dg2: String,
        var dg11: String,
        val dg12: String,
        var dg14: String,
        var dg15: String,
        var com: String,
        var sod: String
    ) : NFCReadingResult()

    data object NFCReadingFailed : NFCReadingResult()

    data object NFCReadingMissMatch: NFCReadingResult()

    data object NFCReadingNotImplemented : NFCReadingResult()

    data object NFCReadingConnectionLost : NFCReadingResult()
}
