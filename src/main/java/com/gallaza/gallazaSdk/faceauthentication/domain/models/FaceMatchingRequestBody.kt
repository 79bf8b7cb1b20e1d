package com.gallaza.gallazaSdk.faceauthentication.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as k_2

/** Body of liveliness/authenticate/face-matching: the photo, or a frame of the video, to match. */
@Keep
class FaceMatchingRequestBody(
    @k_2(name = "photo") val photo: String? = null,
    @k_2(name = "videoPhoto") val videoPhoto: String? = null,
    @k_2(name = "backendVersion") val backendVersion: String? = null
)
