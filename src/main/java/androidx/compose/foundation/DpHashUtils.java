/*
 * Hash-combining for a Dp float, and a read-only snapshot of a HashMap.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Dp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class DpHashUtils {
    public static final int hashDpScaled(float f, int i, int i2) {
        // Same scheme as the float helper: (Float.hashCode(f) + i) * i2, wrapping on overflow.
        return (Float.hashCode(f) + i) * i2;
    }

    public static final Map unmodifiableCopy(HashMap hashMap) {
        // The map is copied first, so later changes to the source map do not show through the
        // returned view.
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }
}
