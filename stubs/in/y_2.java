// Adapter under a shrunk name for RxJava 3's Observable.takeUntil(Predicate): items pass until the first
// one the Kotlin predicate accepts (that one included); this hands them on to the real operator.
package in;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import kotlin.jvm.functions.Function1;

public final class y_2<T> extends Observable<T> {
    private final ObservableSource<T> source;
    private final Function1<? super T, Boolean> stopPredicate;

    public y_2(ObservableSource<T> source, Function1<? super T, Boolean> stopPredicate) {
        this.source = source;
        this.stopPredicate = stopPredicate;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        Observable.wrap(source).takeUntil(stopPredicate::invoke).subscribe(observer);
    }
}
