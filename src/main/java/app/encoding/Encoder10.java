/*
 * Singleton ValueEncoder for Route values; loading the class registers two Sample FieldTags
 * through ClassRegistry, both with Binding.DEFAULT.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder10 implements ValueEncoder {
    public static final Encoder10 INSTANCE = new Encoder10();

    // Field descriptors for tags 1 to 2; the results are not kept
    static {
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
    }

    /**
     * Casts dst to Route and ctx to EncoderContext, so a non-null argument of another type throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Route route = (Route) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
