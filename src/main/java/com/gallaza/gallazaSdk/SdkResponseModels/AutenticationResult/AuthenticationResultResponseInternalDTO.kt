package com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult

import com.gallaza.gallazaSdk.garvelio.domain.models.MismatchMessage

/**
 * Answer of identification/get/result as the backend sends it; AuthenticationResultMapper turns
 * it into AuthenticationResultResponseInternal.
 */
data class AuthenticationResultResponseInternalDTO(
    val processingStatus: String?,
    val attemptsLeft: String?,
    val documentSupported: Boolean?,
    val identificationStatus: String?,
    val countryMatch: Boolean?,
    val errorMessage: ErrorMessage?,
    val mrzFound: Boolean?,
    val retakeSteps: RetakeSteps?,
    val zoomLiveliness: Boolean?,
    val manualReviewed: Boolean?,
    val manualApproved: Boolean?,
    val willBeManuallyReviewed: Boolean?,
    val nfcRetry: Boolean?,
    val nfcFailed: Boolean?,
    val miraliaStatus: String?,
    val mismatchTags: List<MismatchMessage>?
)
