/*
 * Singleton ValueEncoder for Ticket values; static initialization builds INSTANCE and then
 * registers six FieldTags for Sample through ClassRegistry, all with Binding.DEFAULT, and passes
 * each result to l0_2.b.
 */
package app.encoding;

import java.io.IOException;
import serialization.EncoderContext;
import com.google.firebase.encoders.ValueEncoder;

public final class Encoder7 implements ValueEncoder {
    public static final Encoder7 INSTANCE = new Encoder7();

    // Field descriptors for tags 1 to 6; the results are not kept
    static {
        // Registrations run in ascending tag order; an exception in any one of them fails class
        // initialization and leaves INSTANCE unreachable.
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(1, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(2, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(3, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(4, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(5, Binding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(ClassRegistry.register(Sample.class, new FieldTag(6, Binding.DEFAULT)));
    }

    /**
     * dst must be a Ticket and ctx an EncoderContext; a non-null argument of any other type throws
     * ClassCastException.
     */
    @Override
    public final void encode(Object dst, Object ctx) throws IOException {
        Ticket operation = (Ticket) dst;
        EncoderContext encoder = (EncoderContext) ctx;
        throw null;
    }
}
