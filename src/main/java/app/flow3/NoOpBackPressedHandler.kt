package app.flow3

import app.ui.BackCallback

/**
 * Back handler that ignores the callback, for places where a back press must do nothing.
 */
object NoOpBackPressedHandler : (BackCallback) -> Unit {
    override fun invoke(callback: BackCallback) = Unit
}
