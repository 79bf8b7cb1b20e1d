/*
 * Singleton ValueEncoder for Device values; static initialization builds INSTANCE and then
 * registers five FieldTags for Sample through ClassRegistry, all with Binding.DEFAULT, and passes
 * each result to l0_2.b.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder9 implements ValueEncoder {
    public static final Encoder9 INSTANCE = new Encoder9();

    // Field descriptors for tags 1 to 5; the results are not kept
    static {
        // Tags are registered in ascending order, once per class load; any exception here fails
        // class initialization.
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(3, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(4, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(5, Binding.DEFAULT)));
    }

    /**
     * dst must be a Device and ctx an EncoderContext; a non-null argument of any other type throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Device device = (Device) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
