package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

/**
 * Holds the onboarding button's disabled and enabled titles as plain strings.
 */
internal data class OnBoardingButtonTitles(
    val disabledButtonTitle: String,
    val enabledButtonTitle: String
)
