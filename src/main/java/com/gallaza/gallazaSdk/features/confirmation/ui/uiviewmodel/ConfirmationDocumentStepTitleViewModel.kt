/*
 * A step title is either a string resource id or a ready-made string, so rendering code must
 * handle both cases. This sealed class is public, with no internal modifier.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import androidx.annotation.StringRes

sealed class ConfirmationDocumentStepTitleViewModel {
    data class TitleIntProvided(
        @StringRes val title: Int
    ): ConfirmationDocumentStepTitleViewModel()

    data class TitleStringProvided(
        val title: String
    ): ConfirmationDocumentStepTitleViewModel()
}
