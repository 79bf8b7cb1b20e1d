// Adapter under a shrunk name for RxJava 3's Observable.doOnSubscribe: the first commit passes the source
// and a Kotlin function of the subscription's Disposable; this hands them on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class e_2<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final Function1<? super Disposable, Unit> onSubscribe;

    public e_2(ObservableSource<T> source, Function1<? super Disposable, Unit> onSubscribe) {
        this.source = source;
        this.onSubscribe = onSubscribe;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).doOnSubscribe(onSubscribe::invoke).subscribe(observer);
    }
}
