// Adapter under a shrunk name for RxJava 3's Observable.flatMapSingle: the first commit passes the source
// and a Kotlin function that makes a Single of each item; this hands them on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleSource;
import kotlin.jvm.functions.Function1;

public final class j_2<T, R> extends Observable<R> {
    private final ObservableSource<T> source;
    private final Function1<? super T, ? extends SingleSource<? extends R>> mapper;

    public j_2(ObservableSource<T> source, Function1<? super T, ? extends SingleSource<? extends R>> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer<? super R> observer) {
        Observable.wrap(source).<R>flatMapSingle(mapper::invoke).subscribe(observer);
    }
}
