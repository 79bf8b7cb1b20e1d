package com.gallaza.gallazaSdk.nfcreading.data.models

import com.squareup.moshi.Json as k_2
import androidx.annotation.Keep

/**
 * Both fields default to null, so callers must handle an absent status or key map.
 */
@Keep
class NFCReadingKeyValuesModelDTO(
    @k_2(name = "status")
    val status: String? = null,

    @k_2(name = "keyValues")
    val keyValues: Map<String, String>? = null
)
