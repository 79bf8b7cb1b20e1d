/*
 * Holds one shared ValueEncoder for StackRecord values. On class load it registers Sample.class
 * with bindings 1 and 2 under Policy.DEFAULT through ClassRegistry.of and l0_2.b.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class CharEncoder implements ValueEncoder {
    public static final CharEncoder INSTANCE = new CharEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // A value that is not a StackRecord fails this cast with ClassCastException.
        StackRecord stackRecord = (StackRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }

    static {
        Class<Sample> cls = Sample.class;
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(1, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(2, Policy.DEFAULT)));
    }
}
