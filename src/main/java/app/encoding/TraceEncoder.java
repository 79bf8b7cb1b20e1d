/*
 * Holds one shared ObjectEncoder whose class initializer makes a single call for Sample.class, tag
 * 1 with NumberEncoding.DEFAULT, passing the ClassRegistry.bind result to l0_2.b.
 */
package app.encoding;

import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class TraceEncoder implements ObjectEncoder {

    public static final TraceEncoder INSTANCE = new TraceEncoder();

    static {
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(1, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        throw null;
    }
}
