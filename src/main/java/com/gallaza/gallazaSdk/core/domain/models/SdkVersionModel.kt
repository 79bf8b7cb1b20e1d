package com.gallaza.gallazaSdk.core.domain.models

/**
 * Body of identification/set-sdk-versions: the SDK version, the device and the liveness library
 * versions of this session.
 */
data class SdkVersionModel(
    val authToken: String?,
    val sdkVersion: String?,
    val device: String?,
    val livenessVersion: String? = null
)
