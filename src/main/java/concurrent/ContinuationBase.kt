package concurrent

import segments.Segment

/**
 * A continuation that can be cancelled, and that is told when the segment slot it waits in is
 * removed.
 */
abstract class ContinuationBase {
    abstract fun cancel(cause: Throwable?)

    abstract fun onSegmentRemoved(segment: Segment<*>, index: Int)
}
