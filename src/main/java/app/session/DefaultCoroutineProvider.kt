/*
 * Both schedulers are fetched once, when the provider is built, and every read returns the same
 * instances.
 */
package app.session

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** RxJava's io scheduler and Android's main thread. */
class DefaultCoroutineProvider : CoroutineProvider {
    override val io: Scheduler = Schedulers.io()
    override val main: Scheduler = AndroidSchedulers.mainThread()
}
