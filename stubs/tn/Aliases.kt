// Shrunk names of RxJava 3's subjects: a_2 is BehaviorSubject, b_2 is PublishSubject.
package tn

typealias a_2<T> = io.reactivex.rxjava3.subjects.BehaviorSubject<T>
typealias b_2<T> = io.reactivex.rxjava3.subjects.PublishSubject<T>
