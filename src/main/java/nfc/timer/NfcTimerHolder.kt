/*
 * Holds a 60-second (60000 ms) NFC countdown bound to the given fragment holder. Creating the
 * holder does not start the timer.
 */
package nfc.timer

import app.nfc2.NfcFragmentHolder
import java.util.concurrent.TimeUnit

class NfcTimerHolder(val nfcReadingViewModel: NfcFragmentHolder) {
    val timer = NfcCountdownTimer(this, TimeUnit.SECONDS.toMillis(60))
}
