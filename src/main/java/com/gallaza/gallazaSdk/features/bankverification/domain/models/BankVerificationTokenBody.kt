package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as JsonName

/**
 * Request body naming the chosen country and bank; either may be null.
 */
@Keep
class BankVerificationTokenBody(
  @field:JsonName(name = "country") val country: String? = null,
  @field:JsonName(name = "bank") val bank: String? = null,
)
