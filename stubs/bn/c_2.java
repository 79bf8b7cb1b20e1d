// Stand-in: the shrunk name of RxJava 3's functions.Consumer (app/listeners' consumers implement it), handing on to it.
package bn;

public interface c_2 extends io.reactivex.rxjava3.functions.Consumer<Object> {
}
