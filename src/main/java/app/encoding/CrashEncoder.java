/*
 * Holds one shared ObjectEncoder whose class initializer makes four calls for Sample.class, tags 1
 * through 4, each with NumberEncoding.DEFAULT, passing every ClassRegistry.bind result to l0_2.b.
 */
package app.encoding;

import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import java.io.IOException;

public final class CrashEncoder implements ObjectEncoder {

    public static final CrashEncoder INSTANCE = new CrashEncoder();

    static {
        // Runs once at class initialization, after INSTANCE is assigned above.
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(1, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(2, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(3, NumberEncoding.DEFAULT)));
        l0_2.b(
                ClassRegistry.bind(Sample.class, new Binding(4, NumberEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        throw null;
    }
}
