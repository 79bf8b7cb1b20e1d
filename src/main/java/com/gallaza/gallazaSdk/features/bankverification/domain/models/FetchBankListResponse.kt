/*
 * Moshi model for a response whose "aspsps" array holds Aspsp entries.
 */
package com.gallaza.gallazaSdk.features.bankverification.domain.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
class FetchBankListResponse(
  @field:Json(name = "aspsps") val aspsps: List<Aspsp>? = null,
)
