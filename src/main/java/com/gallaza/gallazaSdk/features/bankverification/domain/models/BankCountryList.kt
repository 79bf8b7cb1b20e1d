package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as JsonName

@Keep
class BankCountryList(
  @field:JsonName(name = "countries") val countries: List<String>? = null,
)
