package pipeline

import app.session.CoroutineProvider
import io.reactivex.rxjava3.core.Observable

/**
 * A source whose work LivenessCallbackAdapter's second branch runs: [load] gives the work of a
 * kind, run on [rxJavaUtils]' io scheduler; [onResult] takes each value as a successful outcome,
 * while an error ends the stream as a failed outcome.
 */
interface PipelineSource {
    val rxJavaUtils: CoroutineProvider

    fun load(kind: Int): Observable<Any>

    fun onResult(result: Result<Any>)
}
