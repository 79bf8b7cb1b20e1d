package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Body of /identification/submit-miralia-mfa: the answer to the provider's MFA challenge.
 */
data class MFASubmissionModel(
    val authToken: String?,
    val challenge: String?,
    val value: String?
)
