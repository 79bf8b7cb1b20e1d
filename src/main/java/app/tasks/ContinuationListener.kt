/*
 * Turns a Play services Task's completion into a coroutine resumption: a failure resumes with its
 * exception, a cancelled task cancels the continuation, and any other task resumes with its
 * result.
 */
package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

internal class ContinuationListener<TResult>(val continuation: CancellableContinuation<TResult>) :
    OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        task.exception.apply {
            if (this == null) {
                // The exception is checked first, so a failed task never reports as cancelled.
                if (task.isCanceled) {
                    continuation.cancel(null)
                } else {
                    task.result.apply {
                        continuation.resume(this)
                    }
                }
            } else {
                continuation.resumeWithException(this)
            }
        }
    }
}
