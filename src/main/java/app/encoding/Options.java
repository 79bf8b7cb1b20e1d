/*
 * Immutable snapshot of a SettingsBuilder: the constructor copies all eleven builder fields by
 * reference, so reassigning builder fields afterwards doesn't change an Options that is already
 * built.
 */
package app.encoding;

public final class Options {
    public final String name;
    public final String host;
    public final String path;
    public final String token;

    public final Locales headers;
    public final String body;

    /**
     * Boxed types let these settings stay null when the builder never set them, because a
     * SettingsBuilder field starts as null.
     */
    public final Boolean secure;
    public final Boolean verbose;
    public final Boolean compressed;
    public final Integer timeoutMillis;
    public final Integer retryCount;

    public Options(SettingsBuilder sb) {
        this.name = sb.name;
        this.host = sb.host;
        this.path = sb.path;
        this.token = sb.token;
        this.headers = sb.headers;
        this.body = sb.body;
        this.secure = sb.secure;
        this.verbose = sb.verbose;
        this.compressed = sb.compressed;
        this.timeoutMillis = sb.timeoutMillis;
        this.retryCount = sb.retryCount;
    }
}
