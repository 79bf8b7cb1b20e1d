package app.liveness2

import app.ui.liveness.LivenessResult
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Adds result and error streams to the JalvoLia processor for observers of the scan outcome.
 */
internal interface FaceScanProcessor : JalvoLiaFaceScanProcessor {

    val results: PublishSubject<LivenessResult>
    val errors: PublishSubject<JalvoLiaError>
}
