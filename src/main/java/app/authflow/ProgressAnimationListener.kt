/*
 * Animator listener that resets its ProgressBar to zero, with animation, whenever the animation
 * ends; start, cancel and repeat events are ignored.
 */
package app.authflow

import android.animation.Animator
import android.widget.ProgressBar

class ProgressAnimationListener(
    private val progressBar: ProgressBar
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        progressBar.setProgress(0, true)
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
