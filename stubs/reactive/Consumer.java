// Invented name of RxJava 3's Consumer (io.reactivex.rxjava3.functions.Consumer), as app.callback.ForwardingCallback
// implements it; it only hands on to it.
package reactive;

public interface Consumer extends io.reactivex.rxjava3.functions.Consumer<Object> {
}
