// Shrunk names of RxJava 3's core types: j_2 is Single, f_2 is Observable (Kotlin callers).
package wm

typealias j_2<T> = io.reactivex.rxjava3.core.Single<T>
typealias f_2<T> = io.reactivex.rxjava3.core.Observable<T>
