/*
 * Serves as a fold operation over an emission's coroutine context, checking each element against
 * the SafeCollector's collectContext. A non-Job element must be the same instance the collector
 * holds for that key, or the result becomes Int.MIN_VALUE. For the Job, it climbs through scope
 * coroutines from the emitting job and throws unless it reaches the collector's job. The returned
 * count grows by one for each element that matches.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package flow.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlin.coroutines.CoroutineContext

internal class FlowInvariantChecker(val owner: SafeCollector<*>) : (Int, CoroutineContext.Element) -> Int {
    override fun invoke(count: Int, element: CoroutineContext.Element): Int {
        var i = count
        val key = element.key
        val ownContext = owner.collectContext[key]
        if (key !== Job) {
            // Int.MIN_VALUE marks a mismatch. Adding a few later matches keeps it negative, so the
            // result can never look like a valid count.
            return if (element !== ownContext) Int.MIN_VALUE else i + 1
        }

        var expectedEmissionParent: Job? = ownContext as Job?
        var actualChild: Job? = element as Job
        // Walk up through scope coroutines until the collector's job or a non-scope job is reached
        while (true) {
            // A null parent ends the walk. The check below then passes only if the collector has
            // no Job either.
            if (actualChild == null) break
            // Scope coroutines are skipped as transparent. The walk stops at the collector's own
            // job or at the first job that is not a scope coroutine.
            if (actualChild === expectedEmissionParent || actualChild !is ScopeCoroutine<*>) break

            actualChild = actualChild.parent
        }

        if (actualChild !== expectedEmissionParent) {
            throw IllegalStateException("Flow invariant is violated:\n" + "\t\tEmission from another coroutine is detected.\n" + "\t\tChild of " + actualChild + ", expected child of " + expectedEmissionParent + ".\n" + "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" + "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
        }
        // When the collector has no Job, the Job element is not counted, which matches the count
        // of elements the collector actually holds.
        return if (expectedEmissionParent == null) i else i + 1
    }
}
