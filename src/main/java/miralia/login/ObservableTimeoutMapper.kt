/*
 * Delays every item of the given observable by five seconds on RxJava's default computation
 * scheduler; it can serve as a repeatWhen handler.
 */
package miralia.login

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object ObservableTimeoutMapper : (Observable<Any>) -> Observable<Any> {

    override fun invoke(
        observable: Observable<Any>
    ): Observable<Any> {

        return observable.delay(5L, TimeUnit.SECONDS)
    }
}
