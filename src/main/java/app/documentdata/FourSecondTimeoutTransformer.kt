/*
 * Calls e on the given observable with 4000 milliseconds and returns its result as Any.
 */
package app.documentdata

import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import wm.e

object FourSecondTimeoutTransformer : (Observable<*>) -> Any {
    override fun invoke(observable: Observable<*>): Any {
        val timeout = 4000L
        val unit = TimeUnit.MILLISECONDS
        return observable.e(timeout, unit)
    }
}
