package callbacks

import app.nfc2.NfcReadingFragment

/**
 * Posted after a failed chip reading was shown (and reported, or passed by the optional-NFC rule):
 * the flow moves on to the next step. [kind] is the caller's variant number (3).
 */
class NfcReadingErrorRunnable(private val fragment: NfcReadingFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.moveToNextStep()
    }
}
