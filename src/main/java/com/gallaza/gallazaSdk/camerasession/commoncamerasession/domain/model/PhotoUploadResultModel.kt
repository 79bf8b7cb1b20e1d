package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

import androidx.annotation.Keep
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.squareup.moshi.Json as JsonName

/**
 * Keep stops code shrinking from removing or renaming this class. Every field except success
 * defaults to null, and isImageUploaded has no JsonName.
 */
@Keep
class PhotoUploadResultModel(
    @field:JsonName(name = "success") var success: Boolean,
    @field:JsonName(name = "canContinue") var canContinue: Boolean? = null,
    @field:JsonName(name = "canRetry") var canRetry: Boolean? = null,
    @field:JsonName(name = "errorMessage") var errorMessage: ErrorMessage? = null,
    @field:JsonName(name = "requestValid") var requestValid: Boolean? = null,
    @field:JsonName(name = "errorIdentifier") var errorIdentifier: String? = null,
    var isImageUploaded: Boolean? = null
)
