/*
 * Fixed arithmetic formulas over four arguments, plus a helper that adds a reflected smooth curve
 * to a PathBuilder and closes the path.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class MathPathUtils {
    public static final float computeFloatExpression(float f, float f2, float f3, float f4) {
        // Example: f=2, f2=3, f3=1 and f4=4 give (6+1)*4 = 28.
        return (f * f2 + f3) * f4;
    }

    public static final int computeIntExpression(int i, int i2, int i3, int i4) {
        // Subtraction runs left to right: 5*4-3-2 = 15. The int arithmetic wraps on overflow.
        return (i * i2) - i3 - i4;
    }

    public static final List reflectiveCurvePath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        // The first control point mirrors the previous curve's second control point; f,f2 is the
        // second control point and f3,f4 the end point, both relative.
        pathBuilder.reflectiveCurveToRelative(f, f2, f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
}
