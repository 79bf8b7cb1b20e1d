/*
 * Folds an int into a running hash value.
 */
package androidx.compose.foundation;

public final class IntHashUtils {
    public static final int hashIntScaled(int i, int i2, int i3) {
        // Integer.hashCode(i) is i itself, so i=2, i2=3, i3=31 gives (2+3)*31 = 155.
        return (Integer.hashCode(i) + i2) * i3;
    }
}
