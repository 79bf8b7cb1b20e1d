/*
 * Firebase ObjectEncoder for FourFieldMessage values, reached through INSTANCE. Loading the class
 * runs the static block. For each tag it builds a ColorSpaceTransform with DefaultStyle.DEFAULT
 * and passes it with FieldTag.class through k0_2.b and then l0_2.b.
 */
package app.codec;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class FourFieldMessageEncoder implements ObjectEncoder {
    public static final FourFieldMessageEncoder INSTANCE = new FourFieldMessageEncoder();

    // One descriptor per field tag, 1 to 4.
    static {
        // Only the tag number changes between these lines.
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(1, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(2, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(3, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(4, DefaultStyle.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Casting first makes a wrong message or context type fail with ClassCastException.
        FourFieldMessage message = (FourFieldMessage) obj;
        ValueEncoderContext context = (ValueEncoderContext) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
