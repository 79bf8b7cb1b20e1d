/*
 * Contract for a component that polls identification results for a DocumentFlow and publishes them
 * through an EventEmitter. start, stop and onStart control the polling, and emitEmpty and
 * handleCompletedResult push values.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.garvelio.domain.models.IdentificationResultResponse
import app.flow4.DocumentFlow
import events.EventEmitter

internal interface IdentificationResultController {
    fun stop()
    fun start(listener: DocumentFlow)
    fun results(): EventEmitter<IdentificationResultResponse>
    fun handleCompletedResult(response: AuthenticationResultResponseInternal)
    fun emitEmpty()
    fun onStart()
}
