/*
 * Holds a bottom app bar and overrides only the start callback; end, cancel and repeat keep the
 * adapter's empty defaults.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarStartListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomBarStartListener(BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Always throws a NullPointerException.
        throw null;
    }
}
