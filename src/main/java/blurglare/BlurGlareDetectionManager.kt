package blurglare

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import photo.BitmapPhoto
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Scores a document photo for blur and glare, both from 0 to 1 (the result screen warns above
 * 0.341 blur and 0.038 glare). The photo's centre area of the given width/height ratio is
 * scaled down to [SAMPLE_WIDTH] pixels wide and read as grey levels: blur is 1 / (1 + v / 100)
 * for the variance v of its Laplacian (sharp edges give a large variance), glare is the share of
 * pixels at or above [GLARE_LEVEL].
 */
class BlurGlareDetectionManager(
    context: Context,
    private val loggingHandler: GallazaInternalLoggingHandlerUseCase,
) {
    /** Detection runs only while this is set (the document camera sets it for the front side). */
    val enabled = AtomicBoolean(false)

    /** Readies detection on the splash when the partner asks for blur and glare checks: it stays off until a capture turns it on. */
    fun checkBlurAndGlare() {
        enabled.set(false)
    }

    /** (blur, glare) of [photo]'s centre area with the width/height [ratio] (the whole photo for a ratio <= 0). */
    fun detect(photo: BitmapPhoto, ratio: Double): Pair<Float, Float>? {
        val source = photo.bitmap
        if (source.isRecycled || source.width < 3 || source.height < 3) return null
        var width = source.width
        var height = source.height
        if (ratio > 0.0) {
            if (width / ratio <= height) height = (width / ratio).roundToInt() else width = (height * ratio).roundToInt()
        }
        val area = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val sampleWidth = min(SAMPLE_WIDTH, width)
        val sampleHeight = maxOf(3, (height.toDouble() * sampleWidth / width).roundToInt())
        val sample = Bitmap.createScaledBitmap(area, sampleWidth, sampleHeight, true)
        val pixels = IntArray(sampleWidth * sampleHeight)
        sample.getPixels(pixels, 0, sampleWidth, 0, 0, sampleWidth, sampleHeight)
        val grey = IntArray(pixels.size) {
            val c = pixels[it]
            (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000
        }
        val glare = grey.count { it >= GLARE_LEVEL }.toFloat() / grey.size

        var sum = 0.0
        var sumOfSquares = 0.0
        var count = 0
        for (y in 1 until sampleHeight - 1) {
            for (x in 1 until sampleWidth - 1) {
                val i = y * sampleWidth + x
                val laplacian = (grey[i - 1] + grey[i + 1] + grey[i - sampleWidth] + grey[i + sampleWidth] - 4 * grey[i]).toDouble()
                sum += laplacian
                sumOfSquares += laplacian * laplacian
                count++
            }
        }
        val mean = sum / count
        val variance = sumOfSquares / count - mean * mean
        val blur = (1.0 / (1.0 + variance / 100.0)).toFloat()
        loggingHandler.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "blurGlareDetected - blur: $blur, glare: $glare")
        return blur to glare
    }

    private companion object {
        const val SAMPLE_WIDTH = 480
        const val GLARE_LEVEL = 250
    }
}
