/*
 * Sets the bar's W field to null when the animation ends; the start callback does nothing.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarSecondaryAnimCleanup extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomBarSecondaryAnimCleanup(BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Also runs after a cancel, because Animator calls onAnimationEnd then too.
        this.bottomAppBar.W = null;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
