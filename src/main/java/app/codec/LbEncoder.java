/*
 * Encoder for LbMessage with a shared INSTANCE; its static block builds FieldTagValue objects
 * numbered 1 to 3, each with TagEncoding.DEFAULT, and passes each through k0_2.b then l0_2.b.
 */
package app.codec;

import java.io.IOException;

public final class LbEncoder implements xc.d_2 {

    public static final LbEncoder INSTANCE = new LbEncoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // Casts both arguments first; wrong types throw ClassCastException.
        LbMessage message = (LbMessage) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
