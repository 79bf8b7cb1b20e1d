// Shrunk name of RxJava 3's empty Observable: `a` is the shared instance (Observable.empty()).
package in;

import io.reactivex.rxjava3.core.Observable;

public final class f_2 {
    public static final Observable<Object> a = Observable.empty();

    private f_2() {
    }
}
