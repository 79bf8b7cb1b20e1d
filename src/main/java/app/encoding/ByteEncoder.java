/*
 * Holds one shared ValueEncoder for AudioRecord values. Its static block registers Sample.class
 * four times through ClassRegistry.of, with bindings 1 to 4 under Policy.DEFAULT, and sends each
 * result to l0_2.b.
 */
package app.encoding;

import app.codec.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

import java.io.IOException;

public final class ByteEncoder implements ValueEncoder {
    public static final ByteEncoder INSTANCE = new ByteEncoder();

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // These casts reject anything but an AudioRecord value and an EncoderContext context with
        // ClassCastException.
        AudioRecord audioRecord = (AudioRecord) value;
        EncoderContext encoderContext = (EncoderContext) context;

        throw null;
    }

    static {
        Class<Sample> cls = Sample.class;
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(1, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(2, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(3, Policy.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.of(cls, new Binding(4, Policy.DEFAULT)));
    }
}
