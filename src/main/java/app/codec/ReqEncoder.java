/*
 * Encoder for ReqMessage behind a shared INSTANCE; the static block builds six FieldTagValue
 * objects, numbers 1 to 6, each with TagEncoding.DEFAULT, and feeds each through k0_2.b and then
 * l0_2.b.
 */
package app.codec;

import java.io.IOException;

public final class ReqEncoder implements xc.d_2 {

    /**
     * Created before the static block runs, because static initializers execute in source order.
     */
    public static final ReqEncoder INSTANCE = new ReqEncoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // Non-ReqMessage values or non-xc.e_2 contexts throw ClassCastException at these casts.
        ReqMessage message = (ReqMessage) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
