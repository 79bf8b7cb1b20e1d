/*
 * Lists eight results: four corners, center, capture, and model or session time-outs.
 */
package com.gallaza.gallazaSdk.camerasession.documentscamerasession.documentangledetection.domain.models

enum class JalnoTixDetectionModelEnum {
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    TOP_RIGHT,
    TOP_LEFT,
    CENTER,
    CAPTURE,
    MODEL_TIME_OUT,
    SESSION_TIME_OUT
}
