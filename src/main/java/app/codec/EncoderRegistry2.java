/*
 * Per-class encoder registry; a stores the newest encoder for a class, evicts its cached entry,
 * and returns this for chaining.
 */
package app.codec;

import java.util.HashMap;

public final class EncoderRegistry2 implements yc.a_2 {
    public final HashMap encoders = new HashMap();
    public final HashMap cachedEncoders = new HashMap();
    public final FallbackEncoder fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override // yc.a_2
    public final yc.a_2 a(Class cls, xc.d_2 objectEncoder) {
        this.encoders.put(cls, objectEncoder);
        // Evicting stops cachedEncoders from serving an encoder registered before this one.
        this.cachedEncoders.remove(cls);
        return this;
    }
}
