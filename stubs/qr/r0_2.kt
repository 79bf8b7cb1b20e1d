// Shrunk name of kotlinx-coroutines' Dispatchers: `c` is the dispatcher for work off the main thread (Default).
package qr

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object r0_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.Default
}
