package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as JsonName

/**
 * Every field is nullable and defaults to null, so callers must handle any missing one, isValid
 * and attemptsLeft included.
 */
@Keep
class BankVerificationToken(
  @field:JsonName(name = "tokenString") val tokenString: String? = null,
  @field:JsonName(name = "successIndicator") val successIndicator: BankVerificationSuccessIndicator? = null,
  @field:JsonName(name = "sessionUrl") val sessionUrl: String? = null,
  @field:JsonName(name = "isValid") val isValid: Boolean? = null,
  @field:JsonName(name = "attemptsLeft") val attemptsLeft: Int? = null,
)
