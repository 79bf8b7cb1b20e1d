/*
 * Forwards any click to the provider selection fragment's back-navigation handler.
 */
package app.flow3

import android.view.View

class ClickForwardLambda(
    val owner: ProviderSelectionFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        ProviderSelectionFragment.handleBackNavigation(owner)
    }
}
