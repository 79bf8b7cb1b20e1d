package app.settings

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2

/**
 * Holds one GallazaSettingsV2 instance; the reference cannot be reassigned.
 */
class SettingsHolder(val settings: GallazaSettingsV2)
