/*
 * Delays each item and the completion by 3000 ms; despite the name, no timeout is applied. Errors
 * pass through without delay.
 */
package app.digitid.session

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

internal val ObservableTimeoutMapper: (Observable<Any>) -> Observable<Any> = { observable ->
    observable.delay(
        3000L,
        TimeUnit.MILLISECONDS
    )
}
