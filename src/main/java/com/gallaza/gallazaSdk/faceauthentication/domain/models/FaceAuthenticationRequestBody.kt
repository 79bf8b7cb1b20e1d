package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** Body of liveliness/authenticate/v3: the liveness scan to authenticate with. */
@Keep
class FaceAuthenticationRequestBody(
    @Json(name = "authToken") val authToken: String?,
    @Json(name = "sessionId") val sessionId: String?,
    @Json(name = "faceScan") val faceScan: String?,
    @Json(name = "auditTrailImage") val auditTrailImage: Array<String>?,
    @Json(name = "lowQualityAuditTrailImage") val lowQualityAuditTrailImage: String?
)
