/*
 * Fades a view from fully transparent to opaque over 300 milliseconds.
 */
package animations

import android.animation.ObjectAnimator
import android.view.View

object ViewAnimations {
    fun fadeIn(view: View) {
        ObjectAnimator.ofFloat(view, View.ALPHA,0f,1F).apply {
            duration = 300
        }.start()
    }
}
