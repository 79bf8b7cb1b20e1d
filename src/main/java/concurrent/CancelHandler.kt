package concurrent

/**
 * Runs when the work it is attached to is cancelled; cause is null for a plain cancellation.
 */
interface CancelHandler {
    fun invoke(cause: Throwable?)
}
