/*
 * Static helpers that either start a Compose replaceable group or extend a vector PathBuilder with
 * two relative line segments and a close, returning the resulting node list.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class ComposerGroupUtils {
    /**
     * The number is converted to an int before the group starts, and that int is returned
     * unchanged, so the caller gets the value back after the group is open.
     */
    public static final int startGroupWithValue(Number number, Modifier modifier, String str, Composer composer, int i) {
        int intValue = number.intValue();
        xo.n_2.f(modifier, str);
        composer.startReplaceableGroup(i);
        return intValue;
    }

    /**
     * Both offsets are relative: from (0,0), (10,0) then (0,10) reaches (10,10), and close draws
     * back to the subpath start.
     */
    public static final List relativeLinePath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.lineToRelative(f3, f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }
}
