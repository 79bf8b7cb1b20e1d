/*
 * Tracks the time left on a five-minute countdown. The inner timer ticks every second and writes
 * the remaining milliseconds into remainingMillis, which is set to zero on finish; nothing in this
 * class starts the timer.
 */
package app.functional

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class SessionTimeout {

    var remainingMillis: Long = TimeUnit.MINUTES.toMillis(5)
    val timer: SessionCountdownTimer =
        SessionCountdownTimer(TimeUnit.MINUTES.toMillis(5))

    inner class SessionCountdownTimer(millis: Long) : CountDownTimer(millis, 1_000) {

        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
        }

        override fun onFinish() {
            remainingMillis = 0
        }
    }
}
