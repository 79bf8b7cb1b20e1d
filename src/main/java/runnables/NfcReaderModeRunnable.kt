package runnables

import app.nfc2.NfcReadingFragment

/**
 * Posted 4.5 s after the chip key arrived when the flow delays its NFC navigation: reader mode is
 * turned on again, so a tag held to the phone meanwhile is delivered afresh. [kind] is the caller's variant number (2).
 */
class NfcReaderModeRunnable(private val fragment: NfcReadingFragment, private val kind: Int) : Runnable {
    override fun run() {
        (fragment.activity as? com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity)?.enableReaderMode()
    }
}
