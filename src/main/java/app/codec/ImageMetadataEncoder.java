/*
 * Shared encoder for ImageMetadata: class loading builds tag properties for field numbers 1
 * through 4 with default integer encoding, and a casts both arguments before throwing.
 */
package app.codec;

import java.io.IOException;

public final class ImageMetadataEncoder implements xc.d_2 {
    public static final ImageMetadataEncoder INSTANCE = new ImageMetadataEncoder();

    static {
        // Protobuf tag properties of the field descriptors
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(1, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(2, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(3, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(4, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // A wrong-typed value stops here with ClassCastException; a correct one reaches throw
        // null, which surfaces as NullPointerException, so a never completes.
        ImageMetadata imageMetadata = (ImageMetadata) value;
        xc.e_2 context = (xc.e_2) encoderContext;
        // Encoding is not supported for this type
        throw null;
    }
}
