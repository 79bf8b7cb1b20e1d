/*
 * Countdown for an NFC read that ticks once per second. Each tick writes the remaining time as
 * mm:ss into the reading fragment's timer title. When the countdown ends, it posts a timeout
 * result event to the main view model's NFC result holder.
 */
package nfc.timer

import android.os.CountDownTimer
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.nfcreading.ui.uiviewmodel.NFCReadingResult
import java.util.concurrent.TimeUnit

class NfcCountdownTimer(
    val timerHolder: NfcTimerHolder,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Minutes are taken modulo 60, so 75000 ms shows as 01:15, and durations of an hour or
        // more wrap around.
        val timeLeft = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )
        timerHolder.nfcReadingViewModel.fragment.nfcReadingTimerTitle.text = timeLeft
    }

    override fun onFinish() {
        val nfcResultLiveData = timerHolder.nfcReadingViewModel.fragment.gallazaMainViewModel.nfcResultHolder.readingResult
        val value = Event<NFCReadingResult>(NFCReadingResult.NFCReadingTimeOut)
        nfcResultLiveData.setValue(value)
    }
}
