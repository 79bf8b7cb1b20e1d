package app.network

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

/**
 * Compresses bitmaps as JPEG at quality 90 and returns them Base64-encoded;
 * a recycled bitmap yields an empty string.
 */
class JpegBase64Encoder(context: Context) : BitmapEncoder {
    override fun encode(bitmap: Bitmap): String {
        // Compressing a recycled bitmap throws, so it returns early.
        if (bitmap.isRecycled) return ""
        val imageOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, imageOutputStream)
        val byteArray = imageOutputStream.toByteArray()
        // DEFAULT wraps lines every 76 characters, so readers must accept line breaks.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }
}
