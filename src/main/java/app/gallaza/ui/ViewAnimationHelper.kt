/*
 * Stateless animation helpers that reveal views: two fade-ins that make the view visible once the
 * fade starts, and an auto transition that shows or hides a card inside its parent and reports
 * when it ends.
 */
package app.gallaza.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager

object ViewAnimationHelper {

    @JvmStatic
    fun fadeIn(view: View) {
        // The view turns VISIBLE only when the fade begins, after the 100 ms delay; its alpha
        // should already be below 1, or nothing visibly fades.
        view.animate()
            .alpha(1.0f)
            .setDuration(700)
            .setStartDelay(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    view.visibility = View.VISIBLE
                }
            })
    }

    @JvmStatic
    fun setCardVisibility(view: CardView, visible: Boolean, callback: () -> Unit) {
        val transition = AutoTransition()
        transition.duration = 500
        transition.addTarget(view)
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                // Runs once the 500 ms transition finishes, not when the visibility changes.
                callback()
            }
        })

        // Must come before the visibility change so the transition records it; the parent must be
        // a ViewGroup, or the cast throws.
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, transition)

        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun ImageView.animateImageFadeIn(completion: () -> Unit) {
        // Same reveal as fadeIn but shorter and accelerating, and it calls completion when the
        // fade ends.
        animate().alpha(1.0f)
            .setDuration(500)
            .setStartDelay(100)
            .setInterpolator(AccelerateInterpolator())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    completion()
                }
            })
    }
}
