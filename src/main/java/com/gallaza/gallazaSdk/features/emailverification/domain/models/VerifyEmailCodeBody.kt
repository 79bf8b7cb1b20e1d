package com.gallaza.gallazaSdk.features.emailverification.domain.models

import com.squareup.moshi.Json as JsonName

import androidx.annotation.Keep

/**
 * Kept from shrinking so the serialized key stays "code", and code defaults to null.
 */
@Keep
class VerifyEmailCodeBody(
    @field:JsonName(name = "code")
    val code: String? = null
)
