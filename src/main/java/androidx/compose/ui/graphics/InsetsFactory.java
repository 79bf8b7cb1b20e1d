/*
 * Builds Insets with only a bottom inset of i; left, top and right are zero.
 */
package androidx.compose.ui.graphics;

import android.graphics.Insets;

public final class InsetsFactory {
    public static Insets createInsets(int i) {
        return Insets.of(0, 0, 0, i);
    }
}
