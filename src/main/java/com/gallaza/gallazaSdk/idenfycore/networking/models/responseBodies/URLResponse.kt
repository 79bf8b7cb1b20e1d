/*
 * Holds a redirect URL and a success flag from JSON; either stays null when its key is absent.
 */
package com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
class URLResponse {
    @field:Json(name = "redirectUrl")
    var redirectUrl: String? = null

    @field:Json(name = "success")
    var success: Boolean? = null
}
