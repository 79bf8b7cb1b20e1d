// Adapter under a shrunk name for RxJava 3's Observable.repeatWhen: the first commit passes the source and
// a Kotlin function of the completions; this hands them on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.functions.Function1;

public final class q_2<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final Function1<? super Observable<Object>, ? extends ObservableSource<?>> handler;

    public q_2(ObservableSource<T> source, Function1<? super Observable<Object>, ? extends ObservableSource<?>> handler) {
        this.source = source;
        this.handler = handler;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).repeatWhen(handler::invoke).subscribe(observer);
    }
}
