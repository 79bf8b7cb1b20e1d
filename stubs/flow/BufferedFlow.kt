// Adapter under an invented name for kotlinx-coroutines' shared flow (MutableSharedFlow): made with
// its replay count, its whole buffer capacity (replay included) and its overflow strategy.
package flow

import kotlinx.coroutines.flow.MutableSharedFlow
import overflow.OverflowStrategy

class BufferedFlow<T>(replay: Int, bufferCapacity: Int, onBufferOverflow: OverflowStrategy) :
    MutableSharedFlow<T> by MutableSharedFlow(replay, bufferCapacity - replay, onBufferOverflow.bufferOverflow)
