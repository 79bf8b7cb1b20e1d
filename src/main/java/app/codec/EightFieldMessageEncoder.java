/*
 * Firebase ObjectEncoder for EightFieldMessage values, shared through the single INSTANCE field.
 * Loading the class runs the static block. For each tag it builds a ColorSpaceTransform with
 * DefaultStyle.DEFAULT, passes it with FieldTag.class to k0_2.b, and passes that result to l0_2.b,
 * keeping nothing.
 */
package app.codec;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class EightFieldMessageEncoder implements ObjectEncoder {
    public static final EightFieldMessageEncoder INSTANCE = new EightFieldMessageEncoder();

    // One descriptor per field tag, 1 to 8.
    static {
        // Only the first ColorSpaceTransform argument changes from line to line, counting up from
        // 1.
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(1, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(2, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(3, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(4, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(5, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(6, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(7, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(8, DefaultStyle.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Both casts come first, so a call with any other message or context type fails with
        // ClassCastException.
        EightFieldMessage message = (EightFieldMessage) obj;
        ValueEncoderContext context = (ValueEncoderContext) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
