/*
 * Firebase ObjectEncoder for SixFieldMessage values, shared through the single INSTANCE field.
 * Loading the class runs the static block. For each tag it builds a ColorSpaceTransform with
 * DefaultStyle.DEFAULT, passes it with FieldTag.class to k0_2.b, and discards what l0_2.b returns.
 */
package app.codec;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class SixFieldMessageEncoder implements ObjectEncoder {
    public static final SixFieldMessageEncoder INSTANCE = new SixFieldMessageEncoder();

    // One descriptor per field tag, 1 to 6.
    static {
        // Only the first ColorSpaceTransform argument changes between lines, counting up from 1.
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(1, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(2, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(3, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(4, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(5, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(6, DefaultStyle.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Both casts come first, so any other message or context type fails with
        // ClassCastException.
        SixFieldMessage message = (SixFieldMessage) obj;
        ValueEncoderContext context = (ValueEncoderContext) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
