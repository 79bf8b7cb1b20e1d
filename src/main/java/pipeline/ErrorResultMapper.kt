package pipeline

import io.reactivex.rxjava3.functions.Function

/** Turns the source's error into a failed outcome, so the stream ends with a value instead of the error. */
object ErrorResultMapper : Function<Throwable, Result<Any>> {
    override fun apply(error: Throwable): Result<Any> = Result.failure(error)
}
