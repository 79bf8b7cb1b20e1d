/*
 * Runs one of two actions chosen by selector and returns the result typed as Any.
 */
package app.flow

import androidx.constraintlayout.widget.ConstraintLayout
import app.di2.DependencyContainer
import confirmation.DocumentSessionHolder as SessionBinder

class LayoutActionRunner(
    val target: Any,
    val selector: Int
) : Function0<Any> {
    override fun invoke(): Any = when (selector) {
        // Selector 0 makes the layout invisible (4 is View.INVISIBLE) and returns Unit.
        0 -> (target as ConstraintLayout).setVisibility(4)
        else -> {
            val s = (target as DependencyContainer).viewState
            // The !! throws NullPointerException when the view state has no flowController.
            SessionBinder(s.flowController!!)
        }
    }
}
