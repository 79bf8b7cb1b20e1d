/*
 * Animator listener that, once a menu animation finishes without being cancelled, applies any
 * pending g0 value on the bottom app bar and then hands the menu view, target translation and
 * flags to the bar's C.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarMenuAnimListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel; Animator still calls onAnimationEnd after a cancel, and this flag
     * makes that call do nothing.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final ActionMenuView actionMenuView;
    public final int finalActionMenuViewTranslationX;
    public final boolean hideFab;

    public BottomBarMenuAnimListener(BottomAppBar bar, ActionMenuView actionMenuView, int m, boolean hideFab) {
        this.bottomAppBar = bar;
        this.actionMenuView = actionMenuView;
        this.finalActionMenuViewTranslationX = m;
        this.hideFab = hideFab;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            return;
        }
        BottomAppBar bottomAppBar = this.bottomAppBar;
        int previousNavButtonStyle = bottomAppBar.g0;
        boolean fabAttached = (previousNavButtonStyle != 0);
        // A nonzero g0 is used once: it is reset to 0, the menu is cleared and k receives the old
        // value; fabAttached tells C whether this ran.
        if (previousNavButtonStyle != 0) {
            bottomAppBar.g0 = 0;
            bottomAppBar.getMenu().clear();
            bottomAppBar.k(previousNavButtonStyle);
        }
        bottomAppBar.C(this.actionMenuView, this.finalActionMenuViewTranslationX, this.hideFab, fabAttached);
    }

}
