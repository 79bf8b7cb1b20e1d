package app.rx.wrappers

import com.gallaza.gallazaSdk.garvelio.domain.models.ManualIdentificationMappedResult
import events.EventEmitter

/**
 * Polls manual identification results for an auth token passed to start.
 */
internal interface ManualResultController {
    fun stop()
    fun start(authToken: String)
    fun results(): EventEmitter<ManualIdentificationMappedResult>
    fun emitEmpty()
    fun onStart()
}
