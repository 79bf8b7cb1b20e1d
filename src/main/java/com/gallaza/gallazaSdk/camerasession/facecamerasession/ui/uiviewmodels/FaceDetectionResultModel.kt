package com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels

/** What the face detector saw in a camera frame, relative to the oval the user aims at. */
enum class FaceDetectionResultModel {
    FaceInsideOval,
    FaceOutsideOval,
    FaceNotDetected,
    FaceTooFarAway,
    FaceTooClose,
    TooManyFaces,
    EyesClosed,
    FaceDetectionFailure
}
