/*
 * A repeat handler that delays each completion signal by 3000 ms, so successive polls run three
 * seconds apart.
 */
package app.rx.wrappers

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable

internal object ResultDelayFunction : Function1<Observable<Any>, Observable<Any>> {
    override fun invoke(observable: Observable<Any>): Observable<Any> =
        observable.delay(3000L, TimeUnit.MILLISECONDS)
}
