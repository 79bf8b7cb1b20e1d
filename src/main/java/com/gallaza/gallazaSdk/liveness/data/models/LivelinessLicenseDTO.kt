package com.gallaza.gallazaSdk.liveness.data.models

/**
 * Answer of liveliness/license/mobile: the liveness library's licence.
 */
data class LivelinessLicenseDTO(
    val key: String?,
    val expiryDate: String?,
    val appId: String?
)
