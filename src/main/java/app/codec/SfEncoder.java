/*
 * Encoder for SfMessage behind a shared INSTANCE; its static block builds ten FieldTagValue
 * objects, numbered 1 to 10 in order, each with TagEncoding.DEFAULT, passes each with the FieldTag
 * class to k0_2.b, and hands that result to l0_2.b.
 */
package app.codec;

import java.io.IOException;

public final class SfEncoder implements xc.d_2 {

    /**
     * INSTANCE exists before the ten FieldTagValue objects are built, since static initializers
     * run in textual order.
     */
    public static final SfEncoder INSTANCE = new SfEncoder();

    static {
        // Runs once, when the class is first initialized, so each of these objects is built at
        // most once per class loader.
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(2, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(3, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(4, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(5, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(6, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(7, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(8, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(9, TagEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(10, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // Both arguments are cast before use; wrong types throw ClassCastException.
        SfMessage message = (SfMessage) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
