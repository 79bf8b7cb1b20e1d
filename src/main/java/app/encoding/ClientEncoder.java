/*
 * Holds one shared ObjectEncoder whose class initializer makes seven calls for Sample.class, tags
 * 1 through 7, each with NumberEncoding.DEFAULT, passing every ClassRegistry.bind result to
 * l0_2.b.
 */
package app.encoding;

import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class ClientEncoder implements ObjectEncoder {

    public static final ClientEncoder INSTANCE = new ClientEncoder();

    static {
        // Runs once when the class initializes, after INSTANCE is set, since static initializers
        // execute in textual order; the tag rises by one per call, in this order.
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(1, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(2, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(3, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(4, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(5, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(6, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(7, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        throw null;
    }
}
