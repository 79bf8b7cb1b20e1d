/*
 * JSON body holding an optional email under the key email, kept by @Keep.
 */
package com.gallaza.gallazaSdk.features.emailverification.domain.models

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
class SendEmailCodeBody(
    @field:Json(name = "email")
    val email: String? = null
)
