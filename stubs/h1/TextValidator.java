// Stands in for RxJava's RxJavaPlugins.onError under the name app.disposable.CompositeDisposable calls it by
// (h1.TextValidator.reportError); it hands the error on to RxJava's global error handler.
package h1;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class TextValidator {
    private TextValidator() {
    }

    public static void reportError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
