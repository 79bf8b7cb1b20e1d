/*
 * Keeps one shared ValueEncoder for TextRecord values. On class load a static block builds six
 * ClassRegistry entries for Sample.class, bindings 1 to 6 under Policy.DEFAULT, and hands each to
 * l0_2.b.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class LongEncoder implements ValueEncoder {
    public static final LongEncoder INSTANCE = new LongEncoder();

    static {
        // Static initializers run in source order, so INSTANCE already exists when these
        // registrations run.
        Class<Sample> cls = Sample.class;
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(1, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(2, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(3, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(4, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(5, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(6, Policy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // This cast fails with ClassCastException for any value other than a TextRecord.
        TextRecord textRecord = (TextRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }
}
