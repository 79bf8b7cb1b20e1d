/*
 * Base layout for a flag view whose reaction to touch depends on its FlagMode. In LAST mode it
 * hides while a finger is down or moving and reappears on release. In FADE mode it plays a fade-in
 * animation on press and a fade-out on release. Subclasses implement updateFlipState for the
 * flipAble flag. Nothing in this class calls handleTouch, so its owner must pass touch events in.
 */
package app.flag;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import io.p100.app.R;

/**
 * An abstract and basic FlagModeLayout class for the FlagView.
 */
public abstract class FlagModeLayout extends RelativeLayout {

    /**
     * the flag animation mode.
     */
    public FlagMode flagMode;

    /**
     * whether the flag can flip.
     */
    public boolean flipAble;

    /**
     * updates the flag for its flip state.
     */
    public abstract void updateFlipState();

    protected FlagModeLayout(Context context) {
        super(context);
    }

    /**
     * A null flagMode matches neither mode, so DOWN and MOVE change nothing and every other action
     * just makes the layout visible.
     */
    public final void handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getFlagMode() == FlagMode.LAST) {
                    setVisibility(View.GONE);
                } else if (getFlagMode() == FlagMode.FADE) {
                    Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_colorpickerview_skydoves);
                    // setFillAfter keeps the animation's end state applied to the view after it
                    // finishes instead of snapping back to the start state.
                    fadeInAnimation.setFillAfter(true);
                    startAnimation(fadeInAnimation);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (getFlagMode() == FlagMode.LAST) {
                    setVisibility(View.GONE);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (getFlagMode() == FlagMode.LAST) {
                    setVisibility(View.VISIBLE);
                } else if (getFlagMode() == FlagMode.FADE) {
                    Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out_colorpickerview_skydoves);
                    fadeOutAnimation.setFillAfter(true);
                    startAnimation(fadeOutAnimation);
                }

                // Runs for every mode after the branches above, so the view is visible once the
                // gesture ends, including in FADE mode while the fade-out is playing.
                setVisibility(View.VISIBLE);
                break;

            // Any other action, such as ACTION_CANCEL or a pointer event, restores visibility so a
            // LAST-mode flag hidden mid-gesture does not stay gone.
            default:
                setVisibility(View.VISIBLE);
                break;
        }
    }

    public FlagMode getFlagMode() {
        return flagMode;
    }

    public void setFlagMode(FlagMode flagMode) {
        this.flagMode = flagMode;
    }

    public void setFlipAble(boolean flipAble) {
        this.flipAble = flipAble;
    }
}
