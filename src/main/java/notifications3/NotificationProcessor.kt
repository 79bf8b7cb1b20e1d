/*
 * Contract for suspending notification work: a general processing pass, and handling of one
 * payload with an execution order that defaults to 0.
 */
package notifications3

import notifications.NotificationModels.NotificationPayload

interface NotificationProcessor {
    suspend fun process()

    suspend fun processNotification(notification: NotificationPayload, executionOrder: Int = 0)
}
