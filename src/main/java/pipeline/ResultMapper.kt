package pipeline

import io.reactivex.rxjava3.functions.Function

/** Wraps each value the source emits as a successful outcome. */
object ResultMapper : Function<Any, Result<Any>> {
    override fun apply(value: Any): Result<Any> = Result.success(value)
}
