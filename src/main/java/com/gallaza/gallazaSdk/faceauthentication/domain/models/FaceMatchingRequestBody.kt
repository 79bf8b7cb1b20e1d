package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** Body of liveliness/authenticate/face-matching: the photo, or a frame of the video, to match. */
@Keep
class FaceMatchingRequestBody(
    @Json(name = "photo") val photo: String? = null,
    @Json(name = "videoPhoto") val videoPhoto: String? = null,
    @Json(name = "backendVersion") val backendVersion: String? = null
)
