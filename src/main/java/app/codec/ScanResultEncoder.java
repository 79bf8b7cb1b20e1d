/*
 * ScanResult encoder singleton whose class load builds protobuf tag properties for fields 1 and 2;
 * a casts both arguments and never returns normally.
 */
package app.codec;

import java.io.IOException;

public final class ScanResultEncoder implements xc.d_2 {
    public static final ScanResultEncoder INSTANCE = new ScanResultEncoder();

    static {
        // Protobuf tag properties of the field descriptors
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(1, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(2, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // ClassCastException for wrong types here; NullPointerException from throw null otherwise.
        ScanResult scanResult = (ScanResult) value;
        xc.e_2 context = (xc.e_2) encoderContext;
        // Encoding is not supported for this type
        throw null;
    }
}
