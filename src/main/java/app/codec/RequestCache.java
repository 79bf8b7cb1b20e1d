package app.codec;

/**
 * Collects values under request keys and says when a key is due to be sent on (at most once every 30 seconds).
 */
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class RequestCache {
    /** Each RequestKey's collected values (a MultiValueMap). */
    public final HashMap valuesByKey = new HashMap();
    /** When each RequestKey was last sent on. */
    public final HashMap lastRunTimes = new HashMap();

    /** True when key was never sent on, or more than 30 seconds before now. */
    public boolean isDue(RequestKey key, long now) {
        Long last = (Long) lastRunTimes.get(key);
        return last == null || now - last > TimeUnit.SECONDS.toMillis(30L);
    }
}
