package com.gallaza.gallazaSdk.liveness.idcheck.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json as k_2

/** Answer of liveliness/verify-id/v3: whether the ID scan was processed and the blob for the scan's next step. */
@Keep
class IdCheckResponseBody(
    @k_2(name = "wasProcessed") val wasProcessed: Boolean? = null,
    @k_2(name = "scanResultBlob") val scanResultBlob: String? = null
)
