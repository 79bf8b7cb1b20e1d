/*
 * Wraps an identification outcome either as a data case holding the internal authentication
 * result, or as EmptyData when there is none.
 */
package com.gallaza.gallazaSdk.garvelio.domain.models

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

sealed class IdentificationResultResponse {
    data class IdentificationResultResponseData(val data: AuthenticationResultResponseInternal) :
        IdentificationResultResponse()

    object EmptyData : IdentificationResultResponse()
}
