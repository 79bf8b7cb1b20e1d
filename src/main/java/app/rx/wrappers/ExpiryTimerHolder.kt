/*
 * Pairs an expiry listener with a 20-minute countdown timer that reads it back through this
 * holder.
 */
package app.rx.wrappers

import java.util.concurrent.TimeUnit

internal class ExpiryTimerHolder(val expiryListener: ExpiryListener) {
    val countdownTimer = WaitingCountdownTimer(this, TimeUnit.MINUTES.toMillis(20))
}
