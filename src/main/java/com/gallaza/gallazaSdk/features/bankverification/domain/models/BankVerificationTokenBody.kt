/*
 * Moshi model carrying a country and a bank; @Keep stops code shrinking from removing or renaming
 * it.
 */
package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class BankVerificationTokenBody(
  @field:Json(name = "country") val country: String? = null,
  @field:Json(name = "bank") val bank: String? = null,
)
