package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model

/**
 * Chooses whether the photo comes from analyzed preview frames or a still capture.
 */
internal enum class CameraXPhotoTakingType {

    /**
     * Captures photo by analyzing frames while document is being focused.
     */
    WITH_FRAMES,

    /**
     * Captures photo by capturing picture.
     */
    WITH_PICTURE
}
