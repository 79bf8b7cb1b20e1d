package app.nfc

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Handler applied to the notification stream of the nfc init request.
 */
internal object NfcTimeoutFunction : (Observable<Any>) -> Observable<Any> {

    /**
     * Time in seconds to check for nfc init
     */
    private const val DELAY_IN_SECONDS_TO_CHECK_FOR_NFC_INITIALIZATION = 3L

    /**
     * Each notification is passed to e with DELAY_IN_SECONDS_TO_CHECK_FOR_NFC_INITIALIZATION,
     * which is 3 seconds.
     */
    override fun invoke(observable: Observable<Any>): Observable<Any> {
        return observable.delay(DELAY_IN_SECONDS_TO_CHECK_FOR_NFC_INITIALIZATION, TimeUnit.SECONDS)
    }
}
