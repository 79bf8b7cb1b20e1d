/*
 * Firebase ObjectEncoder for SingleFieldMessage values, shared through INSTANCE. Loading the class
 * builds one ColorSpaceTransform with DefaultStyle.DEFAULT and passes it with FieldTag.class
 * through k0_2.b and then l0_2.b.
 */
package app.codec;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.l0_2;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class SingleFieldMessageEncoder implements ObjectEncoder {
    public static final SingleFieldMessageEncoder INSTANCE = new SingleFieldMessageEncoder();

    // Descriptor for field tag 1.
    static {
        l0_2.b(k0_2.b(FieldTag.class, new ColorSpaceTransform(1, DefaultStyle.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        // Casting first makes a wrong argument type fail with ClassCastException.
        SingleFieldMessage message = (SingleFieldMessage) obj;
        ValueEncoderContext context = (ValueEncoderContext) ctx;
        // Always fails with a NullPointerException.
        throw null;
    }
}
