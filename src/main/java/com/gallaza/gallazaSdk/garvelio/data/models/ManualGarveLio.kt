package com.gallaza.gallazaSdk.garvelio.data.models

/**
 * The outcome of a manual review: whether the identification was reviewed and whether it was approved.
 */
data class ManualGarveLio(
    val manualReviewed: Boolean,
    val manualApproved: Boolean
)
