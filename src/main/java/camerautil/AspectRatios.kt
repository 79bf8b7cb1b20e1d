package camerautil

import androidx.camera.core.AspectRatio
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/** Picks the camera aspect ratio closest to the preview's shape. */
object AspectRatios {

    /** [AspectRatio.RATIO_4_3] (0) or [AspectRatio.RATIO_16_9] (1), whichever is nearer width:height. */
    @JvmStatic
    fun aspectRatioFor(width: Int, height: Int): Int {
        val ratio = max(width, height).toDouble() / min(width, height)
        return if (abs(ratio - 4.0 / 3.0) <= abs(ratio - 16.0 / 9.0)) AspectRatio.RATIO_4_3 else AspectRatio.RATIO_16_9
    }
}
