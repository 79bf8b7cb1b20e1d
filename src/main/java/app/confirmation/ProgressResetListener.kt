/*
 * Listens to an animator and, once it ends, animates the given progress bar back to zero. Start,
 * cancel and repeat events are ignored.
 */
package app.confirmation

import android.animation.Animator
import android.widget.ProgressBar

// Resets the progress bar to zero when the animation ends.
internal class ProgressResetListener(
    private val progressBar: ProgressBar
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        progressBar.setProgress(0, true)
    }

    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationRepeat(animation: Animator) = Unit
}
