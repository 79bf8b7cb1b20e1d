package com.gallaza.gallazaSdk.api.ui

/**
 * What the integrator's manual-review waiting screen is given: the shared bases and this screen's
 * texts and state.
 */
data class GallazaManualReviewingGarveLioStatusWaitingComposeViewData(
    val gallazaComposeBases: GallazaComposeBases,
    val resources: ManualReviewingGarveLioStatusWaitingComposeViewResources
)
