/*
 * Encoder for RdMessage behind a shared INSTANCE; at class load it builds FieldTagValue numbers 1
 * and 2 with TagEncoding.DEFAULT.
 */
package app.codec;

import java.io.IOException;

public final class RdEncoder implements xc.d_2 {

    public static final RdEncoder INSTANCE = new RdEncoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // The casts fail with ClassCastException for a non-RdMessage value or a non-xc.e_2
        // context.
        RdMessage message = (RdMessage) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
