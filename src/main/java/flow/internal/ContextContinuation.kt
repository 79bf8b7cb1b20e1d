/*
 * Wraps a continuation so that it runs under another coroutine context and forwards each resume
 * unchanged. For stack walking it reports the wrapped continuation as its caller frame and adds no
 * stack trace element of its own.
 */
package flow.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

internal class ContextContinuation<T>(
    private val continuation: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)

    override fun getStackTraceElement(): StackTraceElement? = null
}
