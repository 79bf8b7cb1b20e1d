// Adapter under a shrunk name for RxJava 3's ConsumerSingleObserver: the first commit builds it from two
// Kotlin functions, and this hands them on to the real observer.
package fn

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class c_2<T> private constructor(observer: ConsumerSingleObserver<T & Any>) :
    SingleObserver<T & Any> by observer, Disposable by observer {

    constructor(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) :
        this(ConsumerSingleObserver<T & Any>({ onSuccess(it) }, { onError(it) }))
}
