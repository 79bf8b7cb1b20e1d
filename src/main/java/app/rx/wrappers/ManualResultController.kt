/*
 * Contract for polling manual identification results by auth token, exposed as an Observable, with
 * start, stop and empty-emission controls.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.garvelio.domain.models.ManualIdentificationMappedResult
import io.reactivex.rxjava3.core.Observable

interface ManualResultController {
    fun stop()
    fun start(authToken: String)
    fun results(): Observable<ManualIdentificationMappedResult>
    fun emitEmpty()
    fun onStart()
}
