package flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharedFlowImpl
import kotlinx.coroutines.flow.StateFlow

/**
 * A shared flow of Int that replays its last value, with a buffer of Int.MAX_VALUE size,
 * read as a [StateFlow].
 */
public class IntSharedFlow(int: Int) :
    SharedFlowImpl<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlow<Int> {
    /**
     * Seeds the single replay slot, so value always has an element to read.
     */
    init {
        tryEmit(int)
    }

    override val value: Int
        get() = synchronized(this) {
            val buffer = buffer!!
            // Last replayed element of the ring buffer
            buffer[(replayIndex + (head + bufferSize - replayIndex).toInt() - 1L).toInt() and (buffer.size - 1)] as Int
        }
}
