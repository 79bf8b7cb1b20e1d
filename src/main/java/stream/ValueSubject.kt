package stream

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.atomic.AtomicReference

/**
 * A stream that keeps its latest value: new subscribers get it first, then each value
 * [emit]ted after. [value] holds the latest value, null before the first.
 */
class ValueSubject<T : Any> private constructor(private val subject: BehaviorSubject<T>) : Observable<T>() {

    constructor() : this(BehaviorSubject.create())

    val value: AtomicReference<Any?> = AtomicReference(subject.value)

    fun emit(item: T) {
        value.set(item)
        subject.onNext(item)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    companion object {
        /** A subject that starts with [initial]. */
        @JvmStatic
        fun <T : Any> of(initial: T): ValueSubject<T> = ValueSubject(BehaviorSubject.createDefault(initial))
    }
}
