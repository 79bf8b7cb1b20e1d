// The shrunk name of firebase-encoders' EncodingException (final there, so not extended).
package xc;

public final class b_2 extends RuntimeException {
    public b_2(String message) {
        super(message);
    }
}
