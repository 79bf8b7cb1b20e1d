/*
 * Singleton ValueEncoder for Packet values; loading the class registers one FieldTag for Sample
 * through ClassRegistry.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder1 implements ValueEncoder {
    public static final Encoder1 INSTANCE = new Encoder1();

    // Field descriptor for tag 1; the result is not kept
    static {
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
    }

    /**
     * A non-null dst other than a Packet fails the cast with ClassCastException, and so does a ctx
     * of the wrong type.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Packet packet = (Packet) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
