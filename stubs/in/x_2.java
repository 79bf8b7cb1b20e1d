// Adapter under a shrunk name for an RxJava 3 Observable operator taking only its source (LivenessCallbackAdapter
// wraps its finished chain in it); the one caller shows no more of it, so this hands the source on as it is, hidden
// behind a plain Observable (Observable.hide).
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;

public final class x_2<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public x_2(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).hide().subscribe(observer);
    }
}
