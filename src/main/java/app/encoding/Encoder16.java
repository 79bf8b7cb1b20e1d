/*
 * Singleton ValueEncoder for Widget values; during class initialization INSTANCE is built first,
 * then three DEFAULT-bound FieldTags are registered for Sample, and each result goes to l0_2.b.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder16 implements ValueEncoder {
    public static final Encoder16 INSTANCE = new Encoder16();

    // Field descriptors for tags 1 to 3; the results are not kept
    static {
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(3, Binding.DEFAULT)));
    }

    /**
     * A non-null dst that isn't a Widget, or a ctx that isn't an EncoderContext, throws
     * ClassCastException at the cast.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Widget widget = (Widget) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
