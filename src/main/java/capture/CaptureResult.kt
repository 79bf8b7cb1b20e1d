package capture

import android.graphics.Bitmap
import photo.BitmapPhoto

/**
 * What a result screen confirms: the face photo as captured, or the cropped document picture.
 * Either may be missing when the user picked a file instead.
 */
sealed class CaptureResult {
    data class Image(val photo: BitmapPhoto?) : CaptureResult()
    data class Document(val photo: Bitmap?) : CaptureResult()
}
