/*
 * Models a manual identification check as one of four outcomes: still waiting with a time string,
 * success with both the manual record and the authentication result, suspected with only the
 * authentication result, or failed with a string. Because the class is sealed, a when over it can
 * cover every case without an else.
 */
package com.gallaza.gallazaSdk.garvelio.domain.models

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.garvelio.data.models.ManualGarveLio

sealed class ManualIdentificationMappedResult {

    data class WaitingForResults(val time: String) : ManualIdentificationMappedResult()

    data class ManualIdentificationResultSuccess(
        val manualGarveLio: ManualGarveLio,
        val authenticationResultResponseInternal: AuthenticationResultResponseInternal
    ) : ManualIdentificationMappedResult()

    data class ManualIdentificationResultSuspected(val authenticationResultResponseInternal: AuthenticationResultResponseInternal) :
        ManualIdentificationMappedResult()

    data class ManualIdentificationResultFailed(val string: String) :
        ManualIdentificationMappedResult()
}
