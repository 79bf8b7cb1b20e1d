/*
 * Holds a liveness enrollment response that Moshi maps by each @Json key; every field is nullable
 * and defaults to null, so absent keys stay null.
 */
package com.gallaza.gallazaSdk.liveness.idcheck.domain.models

import com.squareup.moshi.Json
import androidx.annotation.Keep
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage

@Keep
class LivenessEnrollmentResponseModel(
    @Json(name = "success") var success: Boolean? = null,
    @Json(name = "wasProcessed") var wasProcessed: Boolean? = null,
    @Json(name = "scanResultBlob") var scanResultBlob: String? = null,
    @Json(name = "canContinue") var canContinue: Boolean? = null,
    @Json(name = "canRetry") var canRetry: Boolean? = null,
    @Json(name = "errorIdentifier") var errorIdentifier: String? = null,
    @Json(name = "errorMessage") var errorMessage: ErrorMessage? = null,
)
