/*
 * Relays every value the flow emits, nulls included, to the consumer; connect suspends until the
 * flow completes or is cancelled.
 */
package zalrilia

import androidx.core.util.Consumer
import kotlinx.coroutines.flow.Flow

internal class CallbackConnectContinuation<T>(
    private val flow: Flow<T?>,
    private val callback: Consumer<T?>
) {
    suspend fun connect() {
        flow.collect {
            callback.accept(it)
        }
    }
}
