package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** Answer of liveliness/authenticate/face-matching. */
@Keep
class FaceMatchingAuthenticationResponse(
    @Json(name = "success") val success: Boolean? = null,
    @Json(name = "attemptsLeft") val attemptsLeft: Int? = null,
    @Json(name = "canRetry") val canRetry: Boolean? = null
)
