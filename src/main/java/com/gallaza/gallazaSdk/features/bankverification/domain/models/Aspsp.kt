package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as JsonName

@Keep
class Aspsp(
  @field:JsonName(name = "name") val name: String? = null,
)
