package app.reactive

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/**
 * An observer that hands each value to [onNextConsumer] and the error to [onErrorConsumer]. It is
 * also the subscription's disposable, so a composite disposable can end it. A consumer that
 * throws on a value ends the subscription and goes to the error consumer.
 */
class CallbackObserver<T : Any>(
    private val onNextConsumer: Consumer<in T>,
    private val onErrorConsumer: Consumer<in Throwable>
) : AtomicReference<Disposable>(), Observer<T>, Disposable {

    constructor(onNext: (T) -> Unit, onError: (Throwable) -> Unit) :
        this(Consumer<T> { onNext(it) }, Consumer<Throwable> { onError(it) })

    override fun onSubscribe(d: Disposable) {
        DisposableHelper.setOnce(this, d)
    }

    override fun onNext(t: T) {
        if (isDisposed) return
        try {
            onNextConsumer.accept(t)
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            get().dispose()
            onError(e)
        }
    }

    override fun onError(e: Throwable) {
        if (isDisposed) {
            RxJavaPlugins.onError(e)
            return
        }
        lazySet(DisposableHelper.DISPOSED)
        try {
            onErrorConsumer.accept(e)
        } catch (inner: Throwable) {
            Exceptions.throwIfFatal(inner)
            RxJavaPlugins.onError(CompositeException(e, inner))
        }
    }

    override fun onComplete() {
        if (!isDisposed) lazySet(DisposableHelper.DISPOSED)
    }

    override fun dispose() {
        DisposableHelper.dispose(this)
    }

    override fun isDisposed(): Boolean = get() === DisposableHelper.DISPOSED
}
