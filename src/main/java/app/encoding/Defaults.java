/*
 * Holds one shared zero constant; the private constructor prevents instances.
 */
package app.encoding;

/**
 * Constant defaults.
 */
public final class Defaults {
    public static final int VALUE = 0;

    private Defaults() {
    }
}
