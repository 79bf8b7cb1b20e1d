package tracking

/**
 * Tracking of notifications.
 */
object NotificationTracking {
    /**
     * Where a received or opened notification came from. No caller names a source yet.
     */
    enum class NotificationSource
}
