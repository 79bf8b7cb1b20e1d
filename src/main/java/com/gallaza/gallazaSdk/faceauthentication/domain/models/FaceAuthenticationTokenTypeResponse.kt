package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as k_2

/** Answer of facial-authentication/token-info: what kind of face authentication the token opens. */
@Keep
class FaceAuthenticationTokenTypeResponse(
    @k_2(name = "type") val type: String? = null,
    @k_2(name = "method") val method: String? = null,
    @k_2(name = "environment") val environment: String? = null,
    @k_2(name = "sdkFullCustomization") val isSdkFullCustomization: Boolean? = null,
    @k_2(name = "sdkWhiteLabeled") val isSdkWhiteLabeled: Boolean? = null,
    @k_2(name = "detectionTypes") val detectionTypes: List<String>? = null,
    @k_2(name = "autoCapture") val autoCapture: Boolean? = null,
    @k_2(name = "logSentry") val logSentry: Boolean? = null,
    @k_2(name = "locale") val locale: String? = null,
    @k_2(name = "bannedIpLocation") val bannedIpLocation: String? = null
)
