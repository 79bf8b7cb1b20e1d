/*
 * Names two camera library options, CameraX and Fotoapparat, as constants.
 */
package com.gallaza.gallazaSdk.camerasession.documentscamerasession.ui.utils

enum class BackgroundCameraLibraryEnum {
    CAMERAX,
    FOTOAPPARAT
}
