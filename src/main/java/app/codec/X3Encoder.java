/*
 * Encoder whose values are cast to BackActionListener, with a shared INSTANCE and a static block
 * building one FieldTagValue, number 1, TagEncoding.DEFAULT.
 */
package app.codec;

import java.io.IOException;

public final class X3Encoder implements xc.d_2 {

    public static final X3Encoder INSTANCE = new X3Encoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // Other types throw ClassCastException.
        BackActionListener message = (BackActionListener) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
