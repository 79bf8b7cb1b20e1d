/*
 * Pushes insets into a running window-insets animation at full opacity.
 */
package androidx.compose.foundation.layout;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

public final class InsetsAnimationAlphaSetter {
    public static final void setInsetsAlphaZero(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // The arguments are insets, alpha and fraction: alpha 1.0 is fully opaque, and fraction
        // 0.0 marks the start of the animation.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }
}
