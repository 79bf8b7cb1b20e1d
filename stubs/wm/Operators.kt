// A shrunk member of RxJava 3's Observable (f_2), handing on to RxJava: e is delay(time, unit).
package wm

import java.util.concurrent.TimeUnit

fun <T : Any> f_2<T>.e(time: Long, unit: TimeUnit): f_2<T> = delay(time, unit)
