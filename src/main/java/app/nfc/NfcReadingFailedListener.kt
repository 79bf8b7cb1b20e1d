package app.nfc

import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingFailedRequestModel

/**
 * Interface for nfc reading fail listener
 */
interface NfcReadingFailedListener {

    /**
     * Forwards information about nfc reading fail
     */
    fun onNfcReadingFailed(nfcData: NFCReadingFailedRequestModel, isFinalNfcReadingFailed: Boolean)
}
