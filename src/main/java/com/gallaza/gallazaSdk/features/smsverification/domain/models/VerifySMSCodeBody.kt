package com.gallaza.gallazaSdk.features.smsverification.domain.models

/**
 * Body of …/phone-verification/verify/: the code the user typed.
 */
data class VerifySMSCodeBody(
    val code: String? = null
)
