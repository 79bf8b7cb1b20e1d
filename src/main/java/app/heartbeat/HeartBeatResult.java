package app.heartbeat;

import java.util.List;

/**
 * The dates on which the SDKs of one user agent were used.
 */
public abstract class HeartBeatResult {
    public abstract String getUserAgent();

    public abstract List<String> getUsedDates();
}
