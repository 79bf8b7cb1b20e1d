/*
 * Turns off the light status-bar appearance on a window.
 */
package androidx.compose.foundation.layout;

import android.view.WindowInsetsController;

public final class DarkStatusBarsSetter {
    public static final void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        // Mask 8 is APPEARANCE_LIGHT_STATUS_BARS; appearance 0 clears only that bit and leaves all
        // others.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
