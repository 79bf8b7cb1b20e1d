package app.encoding;

import java.util.HashMap;

/**
 * Exposes a constant DEFAULT_FLAGS, set to zero in the static initializer.
 */
public final class EncoderDefaults {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        new HashMap<>();
    }
}
