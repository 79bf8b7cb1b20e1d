package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** Body carrying a face authentication token, with the SDK's info map when the call sends it. */
@Keep
class FaceAuthToken(
    @Json(name = "authToken") val authToken: String,
    @Json(name = "info") val info: Map<String, String>? = null
)
