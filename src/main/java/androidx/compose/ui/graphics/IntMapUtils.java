/*
 * multiplyAddInts returns i*i2 + i3 + i4, so 2, 3, 4, 5 give 15; int overflow wraps silently.
 */
package androidx.compose.ui.graphics;

import java.util.Collections;
import java.util.HashMap;

public final class IntMapUtils {
    public static int multiplyAddInts(int i, int i2, int i3, int i4) {
        return (i * i2) + i3 + i4;
    }

    public static void unmodifiableCopy(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }
}
