package com.gallaza.gallazaSdk.features.eidsesson.domain.models

import com.squareup.moshi.Json as JsonName

import androidx.annotation.Keep

/**
 * Kept from shrinking so the JSON names on its fields survive, and both fields default to null.
 */
@Keep
internal class DigitalIdCreateRequest(
    @field:JsonName(name = "mobileApp")
    val mobileApp: Boolean? = null,

    @field:JsonName(name = "locale")
    val locale: String? = null
)
