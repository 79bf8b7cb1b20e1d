/*
 * Given to repeatWhen, it turns each completion notification into the resubscription trigger, so
 * polling pauses between passes instead of looping at once.
 */
package app.rx.wrappers

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

// Delays every resubscription by 30 seconds
internal object ResultsTimeoutTransformer : (Observable<Any>) -> Observable<Any> {
    override fun invoke(completions: Observable<Any>): Observable<Any> = completions
        .delay(30, TimeUnit.SECONDS)
}
