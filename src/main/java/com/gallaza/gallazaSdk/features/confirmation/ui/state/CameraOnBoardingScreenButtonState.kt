/*
 * Onboarding button state: disabled carries a time-left title string, while enabled is a single
 * object with no data.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.state

internal sealed class CameraOnBoardingScreenButtonState {
    data class Disabled(
        val timeLeftTitle: String
    ): CameraOnBoardingScreenButtonState()

    data object Enabled: CameraOnBoardingScreenButtonState()
}
