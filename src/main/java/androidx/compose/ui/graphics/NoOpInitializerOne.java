/*
 * Exposes an empty static init method; calling it has no effect.
 */
package androidx.compose.ui.graphics;

public final class NoOpInitializerOne {
    public static void init() {
    }
}
