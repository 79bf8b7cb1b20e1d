// Stands in for the shrunk name `bn.c_2` of RxJava 3's io.reactivex.rxjava3.functions.Consumer; it only hands on to it.
package bn;

public interface c_2 extends io.reactivex.rxjava3.functions.Consumer<Object> {
}
