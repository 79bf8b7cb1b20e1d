/*
 * Back-press handler that does nothing, so the back press is swallowed.
 */
package app.flow3

import androidx.activity.OnBackPressedCallback

object NoOpBackCallback : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
    }
}
