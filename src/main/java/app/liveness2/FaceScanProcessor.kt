package app.liveness2

import app.ui.liveness.LivenessResult
import com.jalvolia.sdk.JalvoLiaFaceScanProcessor
import com.gallaza.gallazaSdk.liveness.data.models.JalvoLiaError

/**
 * Adds result and error streams to the JalvoLia processor for observers of the scan outcome.
 */
internal interface FaceScanProcessor : JalvoLiaFaceScanProcessor {

    val results: tn.b_2<LivenessResult>
    val errors: tn.b_2<JalvoLiaError>
}
