/*
 * Encoder for LcMessage exposed through a shared INSTANCE; the static block builds four
 * FieldTagValue objects, numbers 1 to 4 in order, each with TagEncoding.DEFAULT, and hands each to
 * k0_2.b and then l0_2.b.
 */
package app.codec;

import java.io.IOException;

public final class LcEncoder implements xc.d_2 {

    public static final LcEncoder INSTANCE = new LcEncoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // An argument of the wrong type fails with ClassCastException at these casts.
        LcMessage message = (LcMessage) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
