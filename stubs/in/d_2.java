// Adapter under a shrunk name for RxJava 3's Observable.doOnNext: the first commit passes the source and a
// Kotlin function; this hands them on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d_2<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final Function1<? super T, Unit> onNext;

    public d_2(ObservableSource<T> source, Function1<? super T, Unit> onNext) {
        this.source = source;
        this.onNext = onNext;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).doOnNext(onNext::invoke).subscribe(observer);
    }
}
