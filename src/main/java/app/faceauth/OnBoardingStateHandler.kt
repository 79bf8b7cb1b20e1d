/*
 * Applies a button state to the fragment's onboarding continue button. Disabled turns the button
 * off and shows the state's time-left title with the disabled text and background colors. Enabled
 * restores the standard continue title, the enabled text color and the gradient background
 * drawable, then turns the button on. Any other state leaves the button unchanged.
 */
package app.faceauth

import app.faceauth.FaceAuthenticationFragment2 as FaceAuthenticationFragmentV2
import androidx.core.content.ContextCompat
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import io.p100.app.R

internal class OnBoardingStateHandler(
    private val fragment: FaceAuthenticationFragmentV2,
) : (CameraOnBoardingScreenButtonState) -> Unit {
    override fun invoke(state: CameraOnBoardingScreenButtonState) {
        // Disabled carries a title and is matched by type, while Enabled is matched by equality.
        if (state is CameraOnBoardingScreenButtonState.Disabled) {
            fragment.onBoardingContinueButton.isEnabled = false
            fragment.onBoardingContinueButton.text = state.timeLeftTitle
            fragment.onBoardingContinueButton.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.gallazaCameraStaticOnBoardingViewDisabledButtonTitleColor,
                ),
            )
            // A plain color replaces the background drawable here, so the Enabled branch has to
            // set the gradient drawable back.
            fragment.onBoardingContinueButton.setBackgroundColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.gallazaCameraStaticOnBoardingViewDisabledButtonBackgroundColor,
                ),
            )
        } else if (state == CameraOnBoardingScreenButtonState.Enabled) {
            fragment.onBoardingContinueButton.text =
                fragment.getString(R.string.gallaza_camera_onboarding_view_continue_button_title_v2)
            fragment.onBoardingContinueButton.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.gallazaCameraStaticOnBoardingViewEnabledButtonTitleColor,
                ),
            )
            // The button is enabled only after its title and text color are updated.
            fragment.onBoardingContinueButton.isEnabled = true
            fragment.onBoardingContinueButton.background =
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.gallaza_ic_gradient_button_background,
                )
        }
    }
}
