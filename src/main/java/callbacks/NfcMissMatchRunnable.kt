package callbacks

import app.nfc2.NfcReadingFragment

/**
 * Posted after a chip that does not match the document was shown: the screen waits for a tag again
 * with its key. [kind] is the caller's variant number (1).
 */
class NfcMissMatchRunnable(private val fragment: NfcReadingFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.updateStatusUi(com.gallaza.gallazaSdk.nfcreading.domain.models.NFCReadingStatus.KeyHasBeenReceived)
    }
}
