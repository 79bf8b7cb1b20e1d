package com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils

/**
 * Selects which camera library backs the capture.
 */
internal enum class BackgroundCameraLibraryEnum {
    CAMERAX,
    FOTOAPPARAT
}
