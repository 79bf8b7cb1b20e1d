/*
 * Wraps an encoded JPEG with its size, camera ImageInfo and compression timestamp, and derives a
 * wall-clock capture time from the image timestamp. Equality, hashing and the string form use the
 * array's byte contents rather than its reference.
 */
package net.talriria.face.iad.capture.internal

import android.os.SystemClock
import android.util.Size
import java.math.RoundingMode
import androidx.camera.core.ImageInfo

internal class InternalJpeg(
    val content: ByteArray,
    val size: Size,
    val imageInfo: ImageInfo,
    val compressionTimestamp: Long
) {

    // Converts the image timestamp (nanoseconds since boot) to wall-clock milliseconds.
    val captureTimeMillis: Long
        get() {
            // The offset between the wall clock and the boot clock is recomputed on every read
            // from two separate clock samples, so repeated reads can differ slightly; e.g. wall
            // 1,000,000 ms and elapsed 200,000 ms give an offset of 800,000.
            val systemTime = System.currentTimeMillis()
            val systemClock = SystemClock.elapsedRealtime()
            val timeDiff = systemTime - systemClock
            val nanos = imageInfo.timestamp.toBigDecimal()
            // Dividing a scale-0 BigDecimal keeps scale 0, so the result is whole milliseconds
            // rounded half-even: 5,000,000,500 ns gives 5,000 ms and 2,500,000 ns gives 2 ms, and
            // with the offset above the first yields 805,000.
            val millis = nanos.divide(1E6.toBigDecimal(), RoundingMode.HALF_EVEN).toLong()

            return millis + timeDiff
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InternalJpeg

        // The array is compared by content, matching contentHashCode in hashCode, so equal
        // instances hash alike.
        if (!content.contentEquals(other.content)) return false
        if (size != other.size) return false
        if (imageInfo != other.imageInfo) return false
        if (compressionTimestamp != other.compressionTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = content.contentHashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + imageInfo.hashCode()
        result = 31 * result + compressionTimestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "InternalJpeg(content=${content.contentToString()}, size=$size, imageInfo=$imageInfo, compressionTimestamp=$compressionTimestamp)"
    }
}
