package com.gallaza.gallazaSdk.faceauthentication.domain.models

/** Progress of the quick face detection, from the count of frames with a detected face. */
enum class QuickFaceDetectionStatus {
    LOW_ATTEMPTS,
    STARTED_LOADING,
    LOADING,
    SUCCESS
}
