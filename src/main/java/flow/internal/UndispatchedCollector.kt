/*
 * Wraps a downstream collector so that each value is emitted through
 * UndispatchedContext.emitUndispatched in the given context. The context's thread context elements
 * and the emit lambda are both created once and reused for every emission.
 */
package flow.internal

import codec.UndispatchedContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlin.coroutines.CoroutineContext

internal class UndispatchedCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val threadContextState =
        threadContextElements(context)

    private val emitRef: suspend (T) -> Unit = { value -> downstream.emit(value) }

    override suspend fun emit(value: T) {
        UndispatchedContext
            .emitUndispatched(context, value, threadContextState, emitRef)
    }
}
