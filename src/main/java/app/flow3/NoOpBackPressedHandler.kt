package app.flow3

import androidx.activity.OnBackPressedCallback as BackCallback

/**
 * Back handler that ignores the callback, for places where a back press must do nothing.
 */
object NoOpBackPressedHandler : (BackCallback) -> Unit {
    override fun invoke(callback: BackCallback) = Unit
}
