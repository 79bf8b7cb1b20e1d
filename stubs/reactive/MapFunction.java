// Invented name of RxJava 3's Function (io.reactivex.rxjava3.functions.Function), as app.callback.ForwardingCallback
// implements it; it only hands on to it.
package reactive;

public interface MapFunction extends io.reactivex.rxjava3.functions.Function<Object, Object> {
}
