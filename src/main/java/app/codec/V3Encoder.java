/*
 * Encoder for V3Message behind a shared INSTANCE; during class initialization it builds five
 * FieldTagValue objects, numbers 1 to 5, each with TagEncoding.DEFAULT, handing each with
 * FieldTag.class to k0_2.b and the result to l0_2.b.
 */
package app.codec;

import java.io.IOException;

public final class V3Encoder implements xc.d_2 {

    /**
     * Assigned before the static block, as static initializers run in textual order.
     */
    public static final V3Encoder INSTANCE = new V3Encoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // Wrong types throw ClassCastException.
        V3Message message = (V3Message) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
