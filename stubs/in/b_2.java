// Adapter under a shrunk name for RxJava 3's Observable.defer: the first commit builds it from a Callable
// that returns the source; this hands it on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import java.util.concurrent.Callable;

public final class b_2<T> extends Observable<T> {
    private final Callable<? extends ObservableSource<? extends T>> supplier;

    public b_2(Callable<? extends ObservableSource<? extends T>> supplier) {
        this.supplier = supplier;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.<T>defer(supplier::call).subscribe(observer);
    }
}
