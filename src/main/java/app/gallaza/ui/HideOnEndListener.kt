/*
 * Animation listener that ignores start and repeat; when the animation ends it hides the image
 * view, then runs endAction.
 */
package app.gallaza.ui

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import documentanalysis.ui.ModelSelectionAction

class HideOnEndListener(
    private val endAction: ModelSelectionAction,
    private val imageView: ImageView
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        // INVISIBLE keeps the view's layout space, so nearby views do not move.
        imageView.visibility = View.INVISIBLE

        endAction()
    }
}
