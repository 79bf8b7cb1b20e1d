package notifications

/**
 * The notification models the processor works on.
 */
object NotificationModels {
    /**
     * One received notification, as handed to the processor.
     */
    class NotificationPayload
}
