package com.gallaza.gallazaSdk.garvelio.domain.models

import com.squareup.moshi.Json as k_2

import androidx.annotation.Keep

@Keep
class StartProcessingResponseModel(skipWaitingForResults: Boolean = false) {
    @k_2(name = "skipWaitingForResults")
    var skipWaitingForResults = skipWaitingForResults
}
