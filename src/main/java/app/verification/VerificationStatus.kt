/*
 * Moshi-mapped email verification status. Every field is nullable and defaults to null, so any
 * JSON key that is absent stays null.
 */
package app.verification

import com.squareup.moshi.Json

class VerificationStatus(
    @field:Json(name = "email") val email: String? = null,
    @field:Json(name = "emailVerified") val emailVerified: Boolean? = null,
    @field:Json(name = "codeExpiration") val codeExpiration: String? = null,
    @field:Json(name = "throttled") val throttled: Boolean? = null
)
