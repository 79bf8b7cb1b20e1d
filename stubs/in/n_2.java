// Adapter under a shrunk name for RxJava 3's Observable.map: the first commit passes the source and a
// Kotlin function; this hands them on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.functions.Function1;

public final class n_2<T, R> extends Observable<R> {
    private final ObservableSource<T> source;
    private final Function1<? super T, ? extends R> mapper;

    public n_2(ObservableSource<T> source, Function1<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        Observable.wrap(source).<R>map(mapper::invoke).subscribe(observer);
    }
}
