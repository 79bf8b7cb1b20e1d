package app.network

import android.graphics.Bitmap

/**
 * Implementations return text; JpegBase64Encoder gives an empty string for recycled bitmaps.
 */
interface BitmapEncoder {
    /** Encodes the bitmap as a Base64 JPEG string. */
    fun encode(bitmap: Bitmap): String
}
