package app.gallaza.ui

import android.view.animation.Animation
import android.widget.TextView

class TextSetAnimationListener(
    private val textView: TextView?,
    private val text: String
) : Animation.AnimationListener {
    /**
     * Start and end leave the text unchanged, so the swap happens only on a repeat.
     */
    override fun onAnimationStart(animation: Animation) = Unit
    override fun onAnimationEnd(animation: Animation) = Unit

    /*
     Changes the provided textview's text to the new one when the animation repeats
     */
    override fun onAnimationRepeat(animation: Animation) {
        // With a null view the repeat does nothing.
        if (textView != null) {
            textView.text = text
        }
    }
}
