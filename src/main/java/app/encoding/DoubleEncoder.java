/*
 * Keeps one shared ValueEncoder for SetRecord values. When the class loads, a static block builds
 * six ClassRegistry entries for Sample.class, bindings 1 through 6 under Policy.DEFAULT, and
 * passes each to l0_2.b in ascending order.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class DoubleEncoder implements ValueEncoder {
    public static final DoubleEncoder INSTANCE = new DoubleEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts run before anything else, so a value other than a SetRecord or a context
        // other than an EncoderContext ends in ClassCastException.
        SetRecord setRecord = (SetRecord) value;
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
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(6, Policy.DEFAULT)));
    }
}
