/*
 * Returns (i + list.hashCode()) * i2; int overflow wraps silently.
 */
package androidx.compose.ui.graphics;

import java.util.List;

public final class ListHashUtils {
    public static int combineHash(List list, int i, int i2) {
        return (i + list.hashCode()) * i2;
    }
}
