package com.google.android.material.timepicker

import app.nfc2.NfcReadingFragment

/**
 * Posted after the chip key could not be received and the NFC step was marked done: the flow moves
 * on to the next step. [kind] is the caller's variant number (2).
 */
class a_2(private val fragment: NfcReadingFragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.moveToNextStep()
    }
}
