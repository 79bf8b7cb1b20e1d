package app.encoding;

/**
 * What a TaskState holds: the settings and options of one update.
 */
public final class Holder {
    public Settings2 settings;
    public Options options;
    public Options transport;
    public Settings2 retryPolicy;
    public Logging logging;
}
