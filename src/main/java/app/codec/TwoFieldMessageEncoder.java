/*
 * Firebase ObjectEncoder for TwoFieldMessage values, reached through INSTANCE. Loading the class
 * builds ColorSpaceTransform values with DefaultStyle.DEFAULT for tags 1 and 2 and passes each
 * with FieldTag.class through k0_2.b and then l0_2.b.
 */
package app.codec;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class TwoFieldMessageEncoder implements ObjectEncoder {
    public static final TwoFieldMessageEncoder INSTANCE = new TwoFieldMessageEncoder();

    // One descriptor per field tag, 1 to 2.
    static {
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(1, DefaultStyle.DEFAULT)));
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(2, DefaultStyle.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Casting first makes a wrong argument type fail with ClassCastException.
        TwoFieldMessage message = (TwoFieldMessage) obj;
        ValueEncoderContext context = (ValueEncoderContext) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
