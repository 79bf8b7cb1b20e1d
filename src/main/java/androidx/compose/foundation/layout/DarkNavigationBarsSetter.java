/*
 * Turns off the light navigation-bar appearance on a window.
 */
package androidx.compose.foundation.layout;

import android.view.WindowInsetsController;

public final class DarkNavigationBarsSetter {
    public static final void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Mask 16 is APPEARANCE_LIGHT_NAVIGATION_BARS; appearance 0 clears only that bit and
        // leaves all others.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }
}
