/*
 * Declares suspend calls that report a notification as received or as opened, identified by
 * tracking, type, parameter and source; implementations may throw JSON or API exceptions.
 */
package app.notifications

import ng.ApiException
import org.json.JSONException
import tracking.NotificationTracking.NotificationSource

interface NotificationUpdater {

    @Throws(JSONException::class, ApiException::class)
    suspend fun updateNotificationAsReceived(
        tracking: String,
        type: String,
        parameter: String,
        source: NotificationSource,
    )

    @Throws(JSONException::class, ApiException::class)
    suspend fun updateNotificationAsOpened(
        tracking: String,
        type: String,
        parameter: String,
        source: NotificationSource,
    )

}
