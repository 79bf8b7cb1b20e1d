package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Answer of /identification/get-miralia-mfa: the provider's current MFA challenge and its request
 * id.
 */
data class MiraliaMFAResponse(
    val success: Boolean?,
    val challenge: String?,
    val requestId: String?
)
