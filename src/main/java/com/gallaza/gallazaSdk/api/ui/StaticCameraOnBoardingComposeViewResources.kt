/*
 * Carries a static camera onboarding view's inputs: a Compose MutableState title whose writes
 * Compose observes, a center image model, instruction texts, button titles and a click callback.
 */
package com.gallaza.gallazaSdk.api.ui

import androidx.compose.runtime.MutableState
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import identity.ui.IdentificationStepTextViewModel

/**
 * Internal visibility restricts construction and use to this module.
 */
internal data class StaticCameraOnBoardingComposeViewResources(
    val title: MutableState<IdentificationStepTextViewModel>,
    val documentCenterImageUiViewModel: OnBoardingCenterImageUIViewModel,
    /**
     * Title of the instruction descriptions.
     */
    val instructionDescriptionsTitle: String,
    /**
     * List of instruction descriptions.
     */
    val instructionDescriptionsList: List<String>,

    val buttonTitle: OnBoardingButtonTitles,
    val buttonAction: () -> Unit,
)
