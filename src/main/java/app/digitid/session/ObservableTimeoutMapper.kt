package app.digitid.session

import java.util.concurrent.TimeUnit

/**
 * Hands each status observable to e with a 3000 ms argument.
 */
internal val ObservableTimeoutMapper: (wm.f_2<Any>) -> wm.f_2<Any> = { observable ->
    observable.delay(
        3000L,
        TimeUnit.MILLISECONDS
    )
}
