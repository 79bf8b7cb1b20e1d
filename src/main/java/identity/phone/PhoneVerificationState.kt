/*
 * Holds the phone verification status Moshi reads from JSON keys; every field is nullable and
 * stays null when its key is absent.
 */
package identity.phone

import com.squareup.moshi.Json

class PhoneVerificationState(
    @field:Json(name = "phone") val phone: String? = null,
    @field:Json(name = "phoneVerified") val phoneVerified: Boolean? = null,
    @field:Json(name = "codeExpiration") val codeExpiration: String? = null,
    @field:Json(name = "attemptsLeft") val attemptsLeft: Int? = null,
    @field:Json(name = "throttled") val throttled: Boolean? = null
)
