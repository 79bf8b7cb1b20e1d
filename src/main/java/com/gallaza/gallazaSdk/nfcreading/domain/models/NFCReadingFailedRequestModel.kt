/*
 * Body reporting a failed NFC read: an auth token plus a status string, both optional.
 */
package com.gallaza.gallazaSdk.nfcreading.domain.models

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
class NFCReadingFailedRequestModel(

    @Json(name = "authToken")
    val authToken: String? = null,

    @Json(name = "status")
    val status: String? = null
)
