package events

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.subjects.PublishSubject

/** A stream of events: each [emit]ted value goes to the subscribers of the moment, none is kept. */
class EventEmitter<T : Any> : Observable<T>() {
    private val subject = PublishSubject.create<T>()

    fun emit(event: T) {
        subject.onNext(event)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }
}
