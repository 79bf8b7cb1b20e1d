package com.gallaza.gallazaSdk.liveness.idcheck.domain.models

import com.squareup.moshi.Json as k_2
import androidx.annotation.Keep
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage

@Keep
class LivenessEnrollmentResponseModel(
    @k_2(name = "success") var success: Boolean? = null,
    @k_2(name = "wasProcessed") var wasProcessed: Boolean? = null,
    @k_2(name = "scanResultBlob") var scanResultBlob: String? = null,
    @k_2(name = "canContinue") var canContinue: Boolean? = null,
    @k_2(name = "canRetry") var canRetry: Boolean? = null,
    @k_2(name = "errorIdentifier") var errorIdentifier: String? = null,
    @k_2(name = "errorMessage") var errorMessage: ErrorMessage? = null,
)
