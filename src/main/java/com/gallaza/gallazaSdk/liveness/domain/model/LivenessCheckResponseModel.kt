package com.gallaza.gallazaSdk.liveness.domain.model

/**
 * Answer of liveliness/verify/v3: whether the liveness check passed.
 */
data class LivenessCheckResponseModel(
    val success: Boolean?
)
