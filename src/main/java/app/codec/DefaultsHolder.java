/*
 * Holds a single int default of zero, plus a static block run at class load.
 */
package app.codec;

public final class DefaultsHolder {
    public static final int DEFAULT_VALUE = 0;

    static {
        DefaultsHolder.class.getClassLoader();
    }
}
