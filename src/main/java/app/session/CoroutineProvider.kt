package app.session

import io.reactivex.rxjava3.core.Scheduler

/** The schedulers the SDK's Rx chains run on: [io] for network and disk work, [main] for the UI. */
interface CoroutineProvider {
    val io: Scheduler
    val main: Scheduler
}
