/*
 * Single-method functional interface that delivers a GallazaSettingsV2 object to its caller.
 */
package app.flow

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2

internal fun interface SettingsCallback {
        fun onSettings(settings: GallazaSettingsV2)
}
