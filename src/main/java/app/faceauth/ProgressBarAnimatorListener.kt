/*
 * Resets the progress bar to zero, animated, when an animation ends. Start, cancel and repeat do
 * nothing, so a cancelled animation leaves the progress where it stopped.
 */
package app.faceauth

import android.animation.Animator
import android.widget.ProgressBar

class ProgressBarAnimatorListener(val progressBar: ProgressBar) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
      progressBar.setProgress(0, true)

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }

}
