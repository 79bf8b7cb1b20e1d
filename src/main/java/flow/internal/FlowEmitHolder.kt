/*
 * Holds FlowCollector.emit cast to a plain three-argument function taking the collector, the value
 * and a continuation.
 */
package flow.internal

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

internal object FlowEmitHolder {
    @Suppress("UNCHECKED_CAST")
    val emitFunction =
        FlowCollector<Any?>::emit as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
