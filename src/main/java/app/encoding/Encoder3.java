/*
 * Singleton ValueEncoder for Token values; during class initialization INSTANCE is built first,
 * then four FieldTags with Binding.DEFAULT are registered for Sample through ClassRegistry, and
 * each result goes to l0_2.b.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder3 implements ValueEncoder {
    public static final Encoder3 INSTANCE = new Encoder3();

    // Field descriptors for tags 1 to 4; the results are not kept
    static {
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(3, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(4, Binding.DEFAULT)));
    }

    /**
     * A non-null dst that isn't a Token, or a ctx that isn't an EncoderContext, throws
     * ClassCastException at the cast.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Token token = (Token) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
