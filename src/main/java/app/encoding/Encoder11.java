/*
 * Singleton ValueEncoder for Notice values; its static block runs once per class load and
 * registers two DEFAULT-bound FieldTags for Sample.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder11 implements ValueEncoder {
    public static final Encoder11 INSTANCE = new Encoder11();

    // Field descriptors for tags 1 to 2; the results are not kept
    static {
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
    }

    /**
     * Both casts reject non-null arguments of other types with ClassCastException: dst must be a
     * Notice and ctx an EncoderContext.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Notice notice = (Notice) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
