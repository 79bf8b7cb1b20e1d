package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** Answer of facial-authentication/token-info: what kind of face authentication the token opens. */
@Keep
class FaceAuthenticationTokenTypeResponse(
    @Json(name = "type") val type: String? = null,
    @Json(name = "method") val method: String? = null,
    @Json(name = "environment") val environment: String? = null,
    @Json(name = "sdkFullCustomization") val isSdkFullCustomization: Boolean? = null,
    @Json(name = "sdkWhiteLabeled") val isSdkWhiteLabeled: Boolean? = null,
    @Json(name = "detectionTypes") val detectionTypes: List<String>? = null,
    @Json(name = "autoCapture") val autoCapture: Boolean? = null,
    @Json(name = "logSentry") val logSentry: Boolean? = null,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "bannedIpLocation") val bannedIpLocation: String? = null
)
