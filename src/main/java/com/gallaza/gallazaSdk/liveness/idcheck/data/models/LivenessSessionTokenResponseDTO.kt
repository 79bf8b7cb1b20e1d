package com.gallaza.gallazaSdk.liveness.idcheck.data.models

/**
 * Answer of liveliness/session-token/v3: the liveness library's session token, if one was issued.
 */
data class LivenessSessionTokenResponseDTO(
    val sessionToken: String?
)
