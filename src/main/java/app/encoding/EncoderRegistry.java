/*
 * Collects ObjectEncoder instances keyed by class through EncoderConfig.registerEncoder, alongside
 * a map of pending removals and a shared fallback encoder.
 */
package app.encoding;

import app.codec.FallbackEncoder;
import encoderconfig.EncoderConfig;
import com.google.firebase.encoders.ObjectEncoder;
import java.util.HashMap;

public final class EncoderRegistry implements EncoderConfig {
    public final HashMap encoders = new HashMap<>();
    public final HashMap pendingRemovals = new HashMap<>();
    public final FallbackEncoder fallback = FallbackEncoder.INSTANCE;

    @Override
    public final EncoderConfig registerEncoder(Class type, ObjectEncoder encoder) {
        encoders.put(type, encoder);
        // Registering a type cancels any pending removal of it, and a repeat registration replaces
        // the earlier encoder; returning this lets calls be chained.
        pendingRemovals.remove(type);
        return this;
    }
}
