/*
 * Holds a thread-safe integer counter that starts at zero.
 */
package app.camera2

import app.config.Dependencies
import java.util.concurrent.atomic.AtomicInteger

class CounterHolder(dependencies: Dependencies) {
    @JvmField
    val count = AtomicInteger(0)
}
