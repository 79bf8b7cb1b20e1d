// Adapter under an invented name for kotlinx-coroutines' BufferOverflow: each constant names the
// real one.
package overflow;

import kotlinx.coroutines.channels.BufferOverflow;

public enum OverflowStrategy {
    SUSPEND(BufferOverflow.SUSPEND),
    DROP_OLDEST(BufferOverflow.DROP_OLDEST),
    DROP_LATEST(BufferOverflow.DROP_LATEST);

    public final BufferOverflow bufferOverflow;

    OverflowStrategy(BufferOverflow bufferOverflow) {
        this.bufferOverflow = bufferOverflow;
    }
}
