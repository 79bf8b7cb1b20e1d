/*
 * Encoder singleton for DeviceInfo: loading the class builds protobuf tag properties for field
 * numbers 1 through 9, each with IntegerEncoding.DEFAULT, and a accepts a DeviceInfo together with
 * an xc.e_2 context.
 */
package app.codec;

import java.io.IOException;

public final class DeviceInfoEncoder implements xc.d_2 {
    /**
     * Assigned before the static block below, as Java runs static initializers in textual order.
     */
    public static final DeviceInfoEncoder INSTANCE = new DeviceInfoEncoder();

    static {
        // Protobuf tag properties of the field descriptors
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(1, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(2, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(3, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(4, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(5, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(6, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(7, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(8, IntegerEncoding.DEFAULT)));
        // Tags run 1 to 9 with no gaps, one call per field.
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(9, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // A value that is not a DeviceInfo fails here with ClassCastException; otherwise throw
        // null raises NullPointerException, so no call returns normally.
        DeviceInfo deviceInfo = (DeviceInfo) value;
        xc.e_2 context = (xc.e_2) encoderContext;
        // Encoding is not supported for this type
        throw null;
    }
}
