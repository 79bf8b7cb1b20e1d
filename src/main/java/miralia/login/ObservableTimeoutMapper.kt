package miralia.login

import java.util.concurrent.TimeUnit

object ObservableTimeoutMapper : (wm.f_2<Any>) -> wm.f_2<Any> {

    override fun invoke(
        observable: wm.f_2<Any>
    ): wm.f_2<Any> {

        // requestMfaStatus passes its completions stream through this with a fixed 5 seconds.
        return observable.delay(5L, TimeUnit.SECONDS)
    }
}
