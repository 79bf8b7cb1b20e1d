/*
 * Holds one shared ValueEncoder for QueueRecord values. Loading the class runs a static block that
 * wraps Sample.class in five ClassRegistry entries, bindings 1 to 5 under Policy.DEFAULT, and
 * passes each one to l0_2.b.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class BoolEncoder implements ValueEncoder {
    public static final BoolEncoder INSTANCE = new BoolEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a QueueRecord, or a context that is not an EncoderContext, fails
        // here with ClassCastException.
        QueueRecord queueRecord = (QueueRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }

    static {
        Class<Sample> cls = Sample.class;
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(1, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(2, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(3, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(4, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(5, Policy.DEFAULT)));
    }
}
