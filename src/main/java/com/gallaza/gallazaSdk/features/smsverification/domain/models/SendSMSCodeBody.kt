package com.gallaza.gallazaSdk.features.smsverification.domain.models

/**
 * Body of …/phone-verification/: the phone number the code is sent to.
 */
data class SendSMSCodeBody(
    val phoneNumber: String? = null
)
