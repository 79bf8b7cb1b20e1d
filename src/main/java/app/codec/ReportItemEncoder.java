package app.codec;

import java.io.IOException;

/**
 * Singleton encoder for ReportItem, with a single field under tag 1 and DEFAULT integer encoding.
 */
public final class ReportItemEncoder implements xc.d_2 {
    public static final ReportItemEncoder INSTANCE = new ReportItemEncoder();

    static {
        // Protobuf tag properties of the field descriptors
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(1, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // Any other type fails this cast with ClassCastException.
        ReportItem reportItem = (ReportItem) value;
        xc.e_2 context = (xc.e_2) encoderContext;
        // Encoding is not supported for this type
        throw null;
    }
}
