// Adapter under a shrunk name for RxJava 3's LambdaObserver: the first commit builds it from two Kotlin
// functions (next, error), and this hands them on to the real observer.
package fn

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

class f_2<T> private constructor(observer: LambdaObserver<T & Any>) :
    Observer<T & Any> by observer, Disposable by observer {

    constructor(onNext: (T) -> Unit, onError: (Throwable) -> Unit) :
        this(LambdaObserver<T & Any>({ onNext(it) }, { onError(it) }, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
}
