package com.gallaza.gallazaSdk.providerselection.domain.models

/**
 * Answer of /identification/get-miralia-mfa: the provider's current MFA challenge (an
 * MFAMethodEnum value), its request id, and what the challenge shows: a captcha image (base64), a
 * question, or the ways a one-time code can be received.
 */
data class MiraliaMFAResponse(
    val success: Boolean?,
    val challenge: String?,
    val requestId: String?,
    val captchaImage: String? = null,
    val question: String? = null,
    val codeReceivingOptions: List<String>? = null,
    val knownCodeOption: String? = null
)
