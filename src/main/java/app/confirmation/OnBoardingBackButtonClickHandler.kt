/*
 * Forwards any view click to OnboardingFragment.handleBackPress, ignoring which view was clicked.
 */
package app.confirmation

import android.view.View

internal class OnBoardingBackButtonClickHandler(
        private val fragment: OnboardingFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        OnboardingFragment.handleBackPress(fragment)
    }
}
