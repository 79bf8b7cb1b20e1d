/*
 * Mutable public fields that all start null; set the ones you need before passing the builder to
 * the Options constructor.
 */
package app.encoding;

public final class SettingsBuilder {
    public String name;
    public String host;
    public String path;
    public String token;
    public Locales headers;
    public String body;
    public Boolean secure;
    public Boolean verbose;
    public Boolean compressed;
    public Integer timeoutMillis;
    public Integer retryCount;
}
