package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import com.squareup.moshi.Json as k_2
import androidx.annotation.Keep

@Keep
class URLResponse {
    @field:k_2(name = "redirectUrl")
    var redirectUrl: String? = null

    @field:k_2(name = "success")
    var success: Boolean? = null
}
