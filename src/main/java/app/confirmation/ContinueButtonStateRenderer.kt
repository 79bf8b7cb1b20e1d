/*
 * Maps each button state to the continue button's text, text colour, background and enabled flag.
 * Colours and drawables come from the fragment's context through requireContext, so it must run
 * only while the fragment is attached.
 */
package app.confirmation

import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import io.p100.app.R

// Renders the continue button for the given button state.
internal class ContinueButtonStateRenderer(
    private val fragment: OnboardingFragment
) : Function1<CameraOnBoardingScreenButtonState, Unit> {
    override fun invoke(state: CameraOnBoardingScreenButtonState) {
        // Disabled is matched by type and Enabled by equality. Both branches set the text, text
        // colour, background and enabled flag, so the result does not depend on the previous
        // state.
        when (state) {
            is CameraOnBoardingScreenButtonState.Disabled -> {
                fragment.onBoardingContinueButton.apply {
                    isEnabled = false
                    // The title arrives already formatted, for example the countdown text built by
                    // CountdownCollector.
                    text = state.timeLeftTitle
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.gallazaCameraStaticOnBoardingViewDisabledButtonTitleColor
                        )
                    )
                    // A flat colour replaces the background, discarding any gradient drawable left
                    // by the Enabled branch.
                    setBackgroundColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.gallazaCameraStaticOnBoardingViewDisabledButtonBackgroundColor
                        )
                    )
                }
            }

            CameraOnBoardingScreenButtonState.Enabled -> {
                fragment.onBoardingContinueButton.apply {
                    text = fragment.getString(
                        R.string.gallaza_camera_onboarding_view_continue_button_title_v2
                    )
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.gallazaCameraStaticOnBoardingViewEnabledButtonTitleColor
                        )
                    )
                    isEnabled = true
                    // Restores the gradient that the Disabled branch's flat colour replaced.
                    background = ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.gallaza_ic_gradient_button_background
                    )
                }
            }
        }
    }
}
