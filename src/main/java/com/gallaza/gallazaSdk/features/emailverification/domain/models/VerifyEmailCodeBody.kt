/*
 * JSON body holding an optional verification code under the key code, kept by @Keep.
 */
package com.gallaza.gallazaSdk.features.emailverification.domain.models

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
class VerifyEmailCodeBody(
    @field:Json(name = "code")
    val code: String? = null
)
