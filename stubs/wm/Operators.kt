// A shrunk member of RxJava 3's Observable, handing on to RxJava: e is delay(time, unit).
package wm

import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

fun <T : Any> Observable<T>.e(time: Long, unit: TimeUnit): Observable<T> = delay(time, unit)
