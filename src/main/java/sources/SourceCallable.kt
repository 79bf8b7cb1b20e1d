package sources

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Supplier
import pipeline.PipelineSource

/** Asks the source for the work of [kind] at subscription time (used with Observable.defer). */
class SourceCallable(private val source: PipelineSource, private val kind: Int) : Supplier<Observable<Any>> {
    override fun get(): Observable<Any> = source.load(kind)
}
