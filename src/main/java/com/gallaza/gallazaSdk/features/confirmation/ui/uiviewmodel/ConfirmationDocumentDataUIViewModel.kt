/*
 * Bundles the confirmation screen's document drawable, step title resource and step titles, where
 * each step may be a resource id or a literal string.
 */
package com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal data class ConfirmationDocumentDataUIViewModel(
    @DrawableRes val documentImageRes: Int,
    @StringRes val stepTitleRes: Int,
    val stepListRes: List<ConfirmationDocumentStepTitleViewModel>,
)
