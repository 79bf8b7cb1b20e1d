/*
 * Abstract provider settings: a version, an enabled flag and a name.
 */
package app.codec;

public abstract class ProviderConfig {
    public abstract int getVersion();

    public abstract boolean isEnabled();

    public abstract String getName();
}
