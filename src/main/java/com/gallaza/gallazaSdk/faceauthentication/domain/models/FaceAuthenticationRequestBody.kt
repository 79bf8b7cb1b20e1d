package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as k_2

/** Body of liveliness/authenticate/v3: the liveness scan to authenticate with. */
@Keep
class FaceAuthenticationRequestBody(
    @k_2(name = "authToken") val authToken: String?,
    @k_2(name = "sessionId") val sessionId: String?,
    @k_2(name = "faceScan") val faceScan: String?,
    @k_2(name = "auditTrailImage") val auditTrailImage: Array<String>?,
    @k_2(name = "lowQualityAuditTrailImage") val lowQualityAuditTrailImage: String?
)
