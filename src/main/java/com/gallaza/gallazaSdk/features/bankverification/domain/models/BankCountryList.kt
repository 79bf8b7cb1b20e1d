package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import json.JsonName

@Keep
class BankCountryList(
  @field:JsonName(name = "countries") val countries: List<String>? = null,
)
