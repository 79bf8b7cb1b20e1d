/*
 * Request body for creating a digital ID. Moshi maps both optional fields to the JSON keys
 * mobileApp and locale.
 */
package com.gallaza.gallazaSdk.features.eidsesson.domain.models

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
internal class DigitalIdCreateRequest(
    @field:Json(name = "mobileApp")
    val mobileApp: Boolean? = null,

    @field:Json(name = "locale")
    val locale: String? = null
)
