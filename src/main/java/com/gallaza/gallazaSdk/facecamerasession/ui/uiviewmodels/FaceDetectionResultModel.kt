/*
 * Three outcomes of locating a face relative to the on-screen oval.
 */
package com.gallaza.gallazaSdk.facecamerasession.ui.uiviewmodels

enum class FaceDetectionResultModel {
    FaceInsideOval,
    FaceOutsideOval,
    FaceNotDetected
}
