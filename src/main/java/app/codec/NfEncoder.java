/*
 * Encoder for NfMessage with a shared INSTANCE; its static block builds a single FieldTagValue,
 * number 1 with TagEncoding.DEFAULT.
 */
package app.codec;

import java.io.IOException;

public final class NfEncoder implements xc.d_2 {

    public static final NfEncoder INSTANCE = new NfEncoder();

    static {
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(FieldTag.class, new FieldTagValue(1, TagEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object ctx) throws IOException {
        // Wrong argument types throw ClassCastException here.
        NfMessage message = (NfMessage) value;
        xc.e_2 context = (xc.e_2) ctx;
        throw null;
    }
}
