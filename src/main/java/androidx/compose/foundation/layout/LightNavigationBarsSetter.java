/*
 * Turns on the light navigation-bar appearance on a window.
 */
package androidx.compose.foundation.layout;

import android.view.WindowInsetsController;

public final class LightNavigationBarsSetter {
    public static final void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Appearance and mask are both 16, so only the light navigation-bar bit is set.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
