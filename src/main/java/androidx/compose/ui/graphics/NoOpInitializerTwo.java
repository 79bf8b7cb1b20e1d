/*
 * Declares a static init method whose body is empty, so calls do nothing.
 */
package androidx.compose.ui.graphics;

public final class NoOpInitializerTwo {
    public static void init() {
    }
}
