/*
 * Encodes a Map.Entry by passing its key, then its value, to the context's g method, paired with
 * ProtoEncoderContext.MAP_KEY and MAP_VALUE respectively.
 */
package app.codec;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

public final class MapEntryEncoder implements xc.d_2 {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        // A non-entry value or a context that is not an xc.e_2 throws ClassCastException.
        Map.Entry entry = (Map.Entry) obj;
        xc.e_2 valueEncoderContext = (xc.e_2) obj2;
        Charset charset = ProtoEncoderContext.CHARSET;
        valueEncoderContext.g(ProtoEncoderContext.MAP_KEY, entry.getKey());
        valueEncoderContext.g(ProtoEncoderContext.MAP_VALUE, entry.getValue());
    }
}
