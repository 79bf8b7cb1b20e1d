/*
 * Merges two callbacks into one untyped function, chosen by arity. With 0, the target is cast to
 * LivenessPresenter, the argument to a session token, and a DeferredRunnable is posted 50 ms later
 * on the presenter's main handler. Any other arity casts the target to PipelineSource and builds a
 * deferred Observable on its io scheduler that is mapped, consumed and error-recovered, then
 * handed to `in`.x_2. A target of the wrong type throws on the cast.
 */
package app.dialog

import pipeline.ErrorResultMapper
import pipeline.PipelineSource
import pipeline.ResultConsumer
import pipeline.ResultMapper
import sources.SourceCallable
import tasks.DeferredRunnable

// The index selects which of the merged callbacks runs for the given target.
class LivenessCallbackAdapter(
    private val target: Any,
    private val arity: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any = when (arity) {
        0 -> {
            val sessionToken = p1 as String
            val presenter = target as LivenessPresenter
            presenter.mainHandler.postDelayed(DeferredRunnable(presenter, sessionToken, 1), 50L)
            // Returning Unit lets this adapter stand in for the (String) -> Unit observer that
            // LivenessPresenter.attach registers.
            Unit
        }
        else -> {
            val source = target as PipelineSource
            val subscribed = io.reactivex.rxjava3.core.Observable.defer(SourceCallable(source, 1)).subscribeOn(source.rxJavaUtils.io)
            val mapped = subscribed.map(ResultMapper)
            val consumed = mapped.doOnNext(ResultConsumer(source))
            val recovered = consumed.onErrorReturn(ErrorResultMapper)
            `in`.x_2(recovered)
        }
    }
}
