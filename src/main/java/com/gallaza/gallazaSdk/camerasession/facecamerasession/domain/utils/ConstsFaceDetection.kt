package com.gallaza.gallazaSdk.camerasession.facecamerasession.domain.utils

/**
 * Threshold values used in the face detection process.
 */
internal object ConstsFaceDetection {

    /**
     * Threshold for detecting a face that is too close.
     */
    var faceDetectionSmallFaceThreshold: Double = 1.35

    /**
     * Threshold for detecting a face that is too small.
     */
    var faceDetectionBigFaceThreshold: Double = 0.95
}
