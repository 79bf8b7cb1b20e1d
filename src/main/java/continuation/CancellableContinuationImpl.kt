/*
 * A continuation whose single volatile state field moves between markers by compare-and-set. While
 * the state is open, values are appended to a list, and cancelling swaps in the cancelled marker.
 * tryResume reports success only when register manages to add the value. cancel, and invoke when
 * the object is used as a cancel handler, both end in the cancelled marker. Every update goes
 * through the shared field updater, so a caller that loses a race reads the state again and
 * retries instead of blocking.
 */
package continuation

import common.CANCELLED
import common.EMPTY
import common.RESUMED
import concurrent.CancelHandler
import concurrent.ContinuationBase
import concurrent.Incomplete
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import segments.Segment

public class CancellableContinuationImpl<R>() : ContinuationBase(), ResumableContinuation<R>,
    CancelHandler {
    @Volatile
    private var state: Any? = null

    override fun tryResume(result: Any?, idempotent: Any?): Boolean {
        val value = register(result)
        return value == 1
    }

    override fun cancel(cause: Throwable?) {
        while (true) {
            val curState = state
            when {
                curState == CANCELLED -> return // already cancelled -- do nothing
            }
            // Any state other than the cancelled marker is overwritten; if the swap fails, the
            // loop reads the state again.
            if (stateUpdater.compareAndSet(this, curState, CANCELLED)) return
        }
    }

    override val context: CoroutineContext?
        get() = null

    override fun onSegmentRemoved(segment: Segment<*>, index: Int) {
    }

    // Returns 3 when cancelled, 2 when resumed, 1 once the value has been added to the state list.
    fun register(value: Any?): Int {
        while (true) {
            val curState = stateUpdater.get(this)
            when {
                // An incomplete state is spun on until another thread replaces it.
                curState is Incomplete -> continue
                curState == CANCELLED || curState is CancellableContinuationImpl<*>.CancelledState -> return 3
                curState == RESUMED -> return 2
                curState == EMPTY -> {
                    if (stateUpdater.compareAndSet(this, curState, listOf(value))) return 1
                }
                // Each append builds a new list, so a failed swap leaves the old list untouched;
                // for example, [a] plus b becomes [a, b] only if nobody changed the state in
                // between.
                curState is List<*> -> {
                    if (stateUpdater.compareAndSet(this, curState, curState + value)) return 1
                }
                else -> throw IllegalStateException("Unexpected state: $curState")
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        cancel(cause = cause)
    }

    inner class CancelledState()

    companion object {
        @JvmField
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            CancellableContinuationImpl::class.java,
            Any::class.java,
            "state"
        )
    }
}
