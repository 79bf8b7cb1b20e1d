package app.confirmation

import android.view.View

// Starts the Zoom liveness flow when the view is clicked.
internal class OnBoardingContinueClickHandler(
    private val fragment: OnboardingFragment
) : (View) -> Unit {
    /**
     * The clicked view is ignored; every click starts the liveness flow.
     */
    override fun invoke(v: View) {
        OnboardingFragment.startZoomLiveness(fragment)
    }
}
