package app.documentdata

import java.util.concurrent.TimeUnit
import wm.f_2
import wm.e

object FourSecondTimeoutTransformer : (f_2<*>) -> Any {
    override fun invoke(observable: f_2<*>): Any {
        val timeout = 4000L
        val unit = TimeUnit.MILLISECONDS
        // Passes 4000 milliseconds, four seconds, to the observable's e call.
        return observable.e(timeout, unit)
    }
}
