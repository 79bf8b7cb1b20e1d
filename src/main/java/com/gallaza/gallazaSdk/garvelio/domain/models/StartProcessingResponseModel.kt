/*
 * Holds a single skipWaitingForResults flag, which is false unless the constructor is given a
 * value.
 */
package com.gallaza.gallazaSdk.garvelio.domain.models

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
class StartProcessingResponseModel(skipWaitingForResults: Boolean = false) {
    @Json(name = "skipWaitingForResults")
    var skipWaitingForResults = skipWaitingForResults
}
