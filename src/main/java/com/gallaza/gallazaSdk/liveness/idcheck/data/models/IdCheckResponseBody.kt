package com.gallaza.gallazaSdk.liveness.idcheck.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

/** Answer of liveliness/verify-id/v3: whether the ID scan was processed and the blob for the scan's next step. */
@Keep
class IdCheckResponseBody(
    @Json(name = "wasProcessed") val wasProcessed: Boolean? = null,
    @Json(name = "scanResultBlob") val scanResultBlob: String? = null
)
