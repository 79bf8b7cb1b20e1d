/*
 * Turns a SendChannel into a FlowCollector. Each emitted value is sent to the channel, and emit
 * suspends until the channel accepts it.
 */
package flow.internal

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelFlowCollector<T> (private val channel: SendChannel<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        channel.send(value)
    }
}
