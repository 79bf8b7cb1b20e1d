package com.gallaza.gallazaSdk.nfcreading.domain.models

import com.squareup.moshi.Json as k_2
import androidx.annotation.Keep

@Keep
class NFCReadingFailedRequestModel(

    @k_2(name = "authToken")
    val authToken: String? = null,

    @k_2(name = "status")
    val status: String? = null
)
