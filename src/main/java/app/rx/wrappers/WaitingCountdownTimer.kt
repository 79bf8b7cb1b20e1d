/*
 * An Android CountDownTimer with one-second ticks that posts a mm:ss waiting state into the
 * presenter's results subject on each tick and an "expired" failure when it finishes.
 */
package app.rx.wrappers

import android.os.CountDownTimer

import com.gallaza.gallazaSdk.garvelio.domain.models.ManualIdentificationMappedResult

import java.util.concurrent.TimeUnit

internal class WaitingCountdownTimer(private val timerHolder: ExpiryTimerHolder, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Example: 1,199,000 ms left gives 19 minutes and 1,199 seconds % 60 = 59, shown as 19:59;
        // the % 60 on minutes only matters for spans over an hour.
        val countdown = String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
        )

        timerHolder.expiryListener.run {
            presenter.resultsSubject.onNext(
                ManualIdentificationMappedResult.WaitingForResults(
                    countdown
                )
            )
        }
    }

    /**
     * Runs only if cancel was not called first, as the presenter does when a reviewed result
     * arrives.
     */
    override fun onFinish() {
        timerHolder.expiryListener.run {
            presenter.resultsSubject.onNext(
                ManualIdentificationMappedResult.ManualIdentificationResultFailed(
                    "expired"
                )
            )
        }
    }

}
