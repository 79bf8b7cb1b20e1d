/*
 * Two static helpers: one folds a float hash into a running hash, and one starts a path and draws
 * an L-shaped corner.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

public final class FloatHashUtils {
    public static final int hashFloatScaled(float f, int i, int i2) {
        // Float.hashCode(0.0f) is 0, so f=0, i=5, i2=31 gives 155; int overflow wraps silently.
        return (Float.hashCode(f) + i) * i2;
    }

    public static final void horizontalVerticalPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        // The horizontal and vertical segments are relative, so the corner ends at (f+f3, f2+f4).
        pathBuilder.moveTo(f, f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineToRelative(f4);
    }
}
