/*
 * One shared MediaTrack encoder whose static block builds tag properties for field numbers 1, 2
 * and 3, each using IntegerEncoding.DEFAULT; a casts its arguments and then throws.
 */
package app.codec;

import java.io.IOException;

public final class MediaTrackEncoder implements xc.d_2 {
    public static final MediaTrackEncoder INSTANCE = new MediaTrackEncoder();

    static {
        // Protobuf tag properties of the field descriptors
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(1, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(2, IntegerEncoding.DEFAULT)));
        androidx.compose.ui.graphics.l0_2.b(androidx.compose.ui.graphics.k0_2.b(ProtoTag.class, new ProtoTagValue(3, IntegerEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object value, Object encoderContext) throws IOException {
        // A value of another type throws ClassCastException here; a MediaTrack reaches throw null
        // and NullPointerException.
        MediaTrack mediaTrack = (MediaTrack) value;
        xc.e_2 context = (xc.e_2) encoderContext;
        // Encoding is not supported for this type
        throw null;
    }
}
