package cameracore

import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraSelector

/** A camera selector that keeps the cameras every one of [filters] lets through, in order. */
fun CameraFilterSelector(filters: LinkedHashSet<out CameraFilter>): CameraSelector =
    filters.fold(CameraSelector.Builder()) { builder, filter -> builder.addCameraFilter(filter) }.build()
