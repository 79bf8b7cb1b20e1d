package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as k_2

/** Answer of liveliness/authenticate/face-matching. */
@Keep
class FaceMatchingAuthenticationResponse(
    @k_2(name = "success") val success: Boolean? = null,
    @k_2(name = "attemptsLeft") val attemptsLeft: Int? = null,
    @k_2(name = "canRetry") val canRetry: Boolean? = null
)
