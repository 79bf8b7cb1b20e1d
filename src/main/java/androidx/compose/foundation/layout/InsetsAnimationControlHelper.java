/*
 * Requests app-driven control of a window-insets animation for the given inset types.
 */
package androidx.compose.foundation.layout;

import android.os.CancellationSignal;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsController;

public final class InsetsAnimationControlHelper {
    public static final void controlInsetsAnimation(WindowInsetsController windowInsetsController, int i, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // A duration of -1 means the animation has no predetermined duration, and the null
        // interpolator means linear. The cancellation signal and listener report when control
        // starts, ends or is cancelled.
        windowInsetsController.controlWindowInsetsAnimation(i, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }
}
