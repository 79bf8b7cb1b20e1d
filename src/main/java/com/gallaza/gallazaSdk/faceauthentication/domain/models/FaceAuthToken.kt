package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as k_2

/** Body carrying a face authentication token, with the SDK's info map when the call sends it. */
@Keep
class FaceAuthToken(
    @k_2(name = "authToken") val authToken: String,
    @k_2(name = "info") val info: Map<String, String>? = null
)
