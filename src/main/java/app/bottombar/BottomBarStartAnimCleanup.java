/*
 * Sets the bar's V field to null when the animation ends, including after a cancel; the start
 * callback does nothing.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class BottomBarStartAnimCleanup extends AnimatorListenerAdapter {
  public final BottomAppBar bottomAppBar;

  public BottomBarStartAnimCleanup(BottomAppBar bar) {
    bottomAppBar = bar;
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    bottomAppBar.V = null;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
  }
}
