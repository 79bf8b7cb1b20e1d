package notifications

/**
 * Handles the limit on the number of notifications.
 */
interface NotificationLimiter {
    object NotificationLimits {
        /**
         * This is the cap that clearOldestOverLimit's docs point to; nothing here applies it
         * automatically.
         */
        val maxNumberOfNotifications: Int = 49
    }

    /**
     * Removes the oldest notifications over the given limit.
     * @param limit Maximum number of notifications to keep
     *
     * @see NotificationLimits.maxNumberOfNotifications
     */
    suspend fun clearOldestOverLimit(limit: Int)
}
