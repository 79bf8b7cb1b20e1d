/*
 * Turns on the light status-bar appearance on a window.
 */
package androidx.compose.foundation.layout;

import android.view.WindowInsetsController;

public final class LightStatusBarsSetter {
    public static final void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // Appearance and mask are both 8, so only the light status-bar bit is set.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
