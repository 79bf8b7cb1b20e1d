/*
 * Suspends until a Task finishes and returns its result, handing pending tasks to
 * ContinuationListener.
 */
package app.tasks

import kotlinx.coroutines.suspendCancellableCoroutine

import com.google.android.gms.tasks.Task

internal object TaskAwaiter {
    suspend fun <T> await(task: Task<T>): T {
        // A finished task is resolved without suspending, in the same order: exception,
        // cancellation, then result.
        if (task.isComplete) {
            val e: Exception? = task.exception
            if (e != null) {
                throw e
            }
            if (task.isCanceled) {
                throw java.util.concurrent.CancellationException("Task $task was cancelled normally.")
            } else {
                return task.result
            }
        } else {
            return suspendCancellableCoroutine<T> { cont ->
                task.addOnCompleteListener(ListenerExecutor, ContinuationListener(cont))
            }

        }
    }

}
