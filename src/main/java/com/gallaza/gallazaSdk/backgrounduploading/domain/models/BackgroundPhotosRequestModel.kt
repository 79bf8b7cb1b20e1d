package com.gallaza.gallazaSdk.backgrounduploading.domain.models

import com.squareup.moshi.Json as k_2
import androidx.annotation.Keep

/**
 * Request body for the background photo upload
 */
@Keep
class BackgroundPhotosRequestModel(
    @field:k_2(name = "authToken")
    var authToken: String,
    @field:k_2(name = "step")
    var step: String,
    @field:k_2(name = "videoZip")
    var videoZip: String
)
