package tasks

import app.nfc2.NfcReadingFragment

/**
 * Posted after the chip's data groups were read and sent: the flow moves on to the next step.
 * [kind] is the caller's variant number (1).
 */
class NfcReadingFinishedRunnable(private val fragment: NfcReadingFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.moveToNextStep()
    }
}
