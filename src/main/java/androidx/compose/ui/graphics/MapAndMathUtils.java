/*
 * computeScaledOffset returns (f3 - f*f2) * f4, so 2, 3, 10, 0.5 give 2. singletonMap returns a
 * new mutable HashMap holding one entry.
 */
package androidx.compose.ui.graphics;

import app.codec.ResolutionMode;

import java.util.HashMap;

public final class MapAndMathUtils {
    public static float computeScaledOffset(float f, float f2, float f3, float f4) {
        return (f3 - (f * f2)) * f4;
    }

    public static HashMap singletonMap(Class cls, ResolutionMode resolutionMode) {
        HashMap hashMap = new HashMap();
        hashMap.put(cls, resolutionMode);
        return hashMap;
    }
}
