/*
 * Subscribable contract for prompting a permission, optionally falling back to settings.
 */
package notifications2

import com.onesignal.common.events.d_2

interface PermissionSubscription : d_2 {
    suspend fun prompt(fallbackToSettings: Boolean): Boolean

    val canRequestPermission: Boolean
}
