package com.gallaza.gallazaSdk.api.ui

import androidx.compose.runtime.Composable

/**
 * The integrator's own Compose screens, set on GallazaController.gallazaComposableViews. A screen
 * left null keeps the SDK's default; the partner must allow full customization for any to be set.
 */
class GallazaComposableViews(
    /** Replaces the manual-review waiting screen's content (ManualWaitingFragment). */
    val manualReviewingGarveLioStatusWaitingComposable: (@Composable (GallazaManualReviewingGarveLioStatusWaitingComposeViewData) -> Unit)? = null,
)
