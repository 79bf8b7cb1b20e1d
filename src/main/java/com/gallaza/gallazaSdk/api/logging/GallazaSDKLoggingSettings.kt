/*
 * Logging levels, parcelled by ordinal in GallazaSettingsV2 (FULL 0, BASIC 1), so their order must
 * stay fixed.
 */
package com.gallaza.gallazaSdk.api.logging

/** How much the SDK logs. */
object GallazaSDKLoggingSettings {
    enum class GallazaSDKLoggingEnum {
        FULL,
        BASIC,
    }

    object GallazaSDKLoggingConstants {
        const val gallazaLivenessFeatureLogging = "GallazaLivenessFeatureLogging"
    }
}
