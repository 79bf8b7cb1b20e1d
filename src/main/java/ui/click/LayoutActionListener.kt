package ui.click

import android.view.View
import android.view.ViewTreeObserver

/** Runs action once, on the view's next global layout, and stops listening before it runs. */
class LayoutActionListener(private val action: () -> Unit, private val view: View) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        action()
    }
}
