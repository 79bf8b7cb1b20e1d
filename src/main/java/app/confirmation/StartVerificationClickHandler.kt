package app.confirmation

import android.view.View

// Handles the onboarding fragment start verification click flow.
internal class StartVerificationClickHandler(
    private val fragment: OnboardingFragment
) : (View) -> Unit {
    override fun invoke(clickedView: View) {
        // The tag is set before the request flag, so it is already in place when the request is
        // raised.
        fragment.gallazaMainViewModel.navigation.apply {
            languageSelectionTag = fragment.tag
            requestLanguageSelection(true)
        }
    }
}
