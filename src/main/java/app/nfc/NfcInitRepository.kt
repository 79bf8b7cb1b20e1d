package app.nfc

import com.gallaza.gallazaSdk.nfcreading.data.models.NFCReadingKeyValuesModelDTO
import `in`.y_2

/**
 * Interface to intialize nfc reading
 */
internal interface NfcInitRepository {

    /**
     * Makes an attempt to initialize nfc reading
     *
     * @param authToken authentication token.
     */
    fun initNfc(authToken: String): y_2<NFCReadingKeyValuesModelDTO>
}
