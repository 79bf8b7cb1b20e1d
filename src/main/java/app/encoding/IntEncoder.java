/*
 * Keeps one shared ValueEncoder for MapRecord values. Its static block registers Sample.class
 * three times, bindings 1 to 3 under Policy.DEFAULT, and passes each ClassRegistry.of result to
 * l0_2.b.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class IntEncoder implements ValueEncoder {
    public static final IntEncoder INSTANCE = new IntEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts throw ClassCastException unless value is a MapRecord and context is an
        // EncoderContext.
        MapRecord mapRecord = (MapRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }

    static {
        Class<Sample> cls = Sample.class;
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(1, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(2, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(3, Policy.DEFAULT)));
    }
}
