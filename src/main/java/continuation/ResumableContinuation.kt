/*
 * A continuation with an optional context that can be resumed with a result.
 */
package continuation

import kotlin.coroutines.CoroutineContext

interface ResumableContinuation<R> {
    public val context : CoroutineContext?

    public fun tryResume(result: Any?, idempotent: Any?) : Boolean
}
