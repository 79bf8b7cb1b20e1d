package identity.phone

import com.squareup.moshi.Json as k_2

/**
 * Every field is nullable with a null default, so any absent value stays null.
 */
class PhoneVerificationState(
    @field:k_2(name = "phone") val phone: String? = null,
    @field:k_2(name = "phoneVerified") val phoneVerified: Boolean? = null,
    @field:k_2(name = "codeExpiration") val codeExpiration: String? = null,
    @field:k_2(name = "attemptsLeft") val attemptsLeft: Int? = null,
    @field:k_2(name = "throttled") val throttled: Boolean? = null
)
