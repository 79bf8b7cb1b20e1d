/*
 * Moshi model mapping the JSON "countries" string array to a nullable list.
 */
package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class BankCountryList(
  @field:Json(name = "countries") val countries: List<String>? = null,
)
