package app.nfc

import com.gallaza.gallazaSdk.nfcreading.domain.models.NFCDataModel

/**
 * Interface for nfc data read listener
 */
interface NfcDataListener {

    /**
     * Forwards data to server
     *
     * @param nfcData nfc that has been read
     */
    fun processNfcData(nfcData: NFCDataModel)
}
