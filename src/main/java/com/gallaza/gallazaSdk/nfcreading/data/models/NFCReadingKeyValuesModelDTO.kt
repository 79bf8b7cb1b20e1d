/*
 * Wire form of a key-values reply; Moshi leaves an absent status or keyValues null.
 */
package com.gallaza.gallazaSdk.nfcreading.data.models

import com.squareup.moshi.Json
import androidx.annotation.Keep

@Keep
class NFCReadingKeyValuesModelDTO(
    @Json(name = "status")
    val status: String? = null,

    @Json(name = "keyValues")
    val keyValues: Map<String, String>? = null
)
