package app.cropping

import android.graphics.Bitmap

/** A result screen's picture: cut to the document's frame, or the full camera frame. */
sealed class CroppingResult {
    abstract val image: Bitmap?

    data class Cropped(override val image: Bitmap?) : CroppingResult()

    data class Full(override val image: Bitmap?) : CroppingResult()
}
