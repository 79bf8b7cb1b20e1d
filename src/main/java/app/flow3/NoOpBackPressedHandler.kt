/*
 * Back-press handler that ignores the callback it is given.
 */
package app.flow3

import androidx.activity.OnBackPressedCallback

object NoOpBackPressedHandler : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) = Unit
}
