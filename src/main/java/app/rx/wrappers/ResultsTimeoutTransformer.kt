package app.rx.wrappers

import java.util.concurrent.TimeUnit

// Delays every resubscription by 30 seconds
internal object ResultsTimeoutTransformer : (wm.f_2<Any>) -> wm.f_2<Any> {
    /**
     * This 30-second gap is the polling interval for manual results.
     */
    override fun invoke(completions: wm.f_2<Any>): wm.f_2<Any> = completions
        .delay(30, TimeUnit.SECONDS)
}
