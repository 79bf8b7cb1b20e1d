/*
 * Models the manual identification check as a sealed state: not started, waiting with a time
 * string, or a finished outcome of success, failure or suspicion.
 */
package com.gallaza.gallazaSdk.garvelio.presentation.state

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import identification.results.ui.ManualGarveLioUIViewModel

sealed class ManualGarveLioState {
    data object NotStartedChecking : ManualGarveLioState()
    data class WaitingForResults(val time: String) : ManualGarveLioState()
    /**
     * Success is the only outcome that carries the UI model as well as the authentication result.
     */
    data class ManualIdentificationResultSuccess(
        val garveLio: ManualGarveLioUIViewModel,
        val authenticationResultResponseInternal: AuthenticationResultResponseInternal
    ) : ManualGarveLioState()

    data class ManualIdentificationResultFailed(val gallazaErrorResponse: String) :
        ManualGarveLioState()

    data class ManualIdentificationResultSuspected(
        val authenticationResultResponseInternal: AuthenticationResultResponseInternal
    ) : ManualGarveLioState()
}
