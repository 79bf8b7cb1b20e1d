package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

import androidx.annotation.Keep
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.squareup.moshi.Json

/**
 * Keep stops code shrinking from removing or renaming this class. Every field except success
 * defaults to null, and isImageUploaded has no Json.
 */
@Keep
class PhotoUploadResultModel(
    @field:Json(name = "success") var success: Boolean,
    @field:Json(name = "canContinue") var canContinue: Boolean? = null,
    @field:Json(name = "canRetry") var canRetry: Boolean? = null,
    @field:Json(name = "errorMessage") var errorMessage: ErrorMessage? = null,
    @field:Json(name = "requestValid") var requestValid: Boolean? = null,
    @field:Json(name = "errorIdentifier") var errorIdentifier: String? = null,
    var isImageUploaded: Boolean? = null
)
