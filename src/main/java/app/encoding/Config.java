/*
 * Abstract accessors for an integer id, a string label and an enabled flag.
 */
package app.encoding;

public abstract class Config {
    public abstract int id();

    public abstract String label();

    public abstract boolean enabled();
}
