// Shrunk name of RxJava 3's SingleMap operator (what Single.map builds).
package jn

typealias e_2<T, R> = io.reactivex.rxjava3.internal.operators.single.SingleMap<T, R>
