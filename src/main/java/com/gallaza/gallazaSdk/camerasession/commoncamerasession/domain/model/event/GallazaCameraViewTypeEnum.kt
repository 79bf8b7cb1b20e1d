/*
 * Distinguishes a camera view drawn with a rectangle from one without.
 */
package com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event

internal enum class GallazaCameraViewTypeEnum {
    WithRectangle,
    WithoutRectangle
}
