// The shrunk name of firebase-encoders' ObjectEncoder, whose encode is shrunk to a; encode hands on to it.
package xc;

import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

@SuppressWarnings("rawtypes")
public interface d_2 extends ObjectEncoder {
    void a(Object value, Object context) throws IOException;

    @Override
    default void encode(Object value, Object context) throws IOException {
        a(value, context);
    }
}
