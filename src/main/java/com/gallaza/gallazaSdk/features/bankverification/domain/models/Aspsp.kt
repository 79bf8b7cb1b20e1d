package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class Aspsp(
  @field:Json(name = "name") val name: String? = null,
  /** The bank's highlight code; the bank screen preselects the bank whose code is BankVerificationActivity.CZC_HIGHLIGHT_CODE. */
  @field:Json(name = "highlightImage") val highlightImage: String? = null,
)
