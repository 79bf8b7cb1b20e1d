/*
 * Singleton ValueEncoder for Frame values; loading the class registers FieldTags 1 to 3 with
 * Binding.DEFAULT for Sample through ClassRegistry, and each result is passed to l0_2.b.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder0 implements ValueEncoder {
    public static final Encoder0 INSTANCE = new Encoder0();

    // Field descriptors for tags 1 to 3; the results are not kept
    static {
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(3, Binding.DEFAULT)));
    }

    /**
     * A non-null dst that isn't a Frame, or a ctx that isn't an EncoderContext, fails its cast
     * with ClassCastException.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Frame frame = (Frame) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
