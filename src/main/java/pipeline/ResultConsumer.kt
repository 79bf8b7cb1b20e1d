package pipeline

import io.reactivex.rxjava3.functions.Consumer

/** Hands each successful outcome back to its source. */
class ResultConsumer(private val source: PipelineSource) : Consumer<Result<Any>> {
    override fun accept(result: Result<Any>) = source.onResult(result)
}
