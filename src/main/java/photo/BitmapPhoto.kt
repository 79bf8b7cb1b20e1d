package photo

import android.graphics.Bitmap

/**
 * A captured picture as the camera delivered it: the bitmap and the clockwise rotation, in degrees,
 * that turns it upright. Cropping rotates by [rotation] first (see BitmapProcessor).
 */
data class BitmapPhoto(val bitmap: Bitmap, val rotation: Int) {

    /** Hands a captured photo on to a later step, which takes it with [build]. */
    class Builder(private val photo: BitmapPhoto) {
        fun build(): BitmapPhoto = photo
    }
}
