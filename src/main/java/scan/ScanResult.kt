package scan

import com.smartengines.id.IdResult

/** What the document camera's ID detection reports for a frame. */
sealed class ScanResult {
    /** The engine's result for [frame]; [insideFrame] is cleared when the document reaches past the image. */
    class Success(@JvmField val result: IdResult, @JvmField val frame: ProcessingFrame) : ScanResult() {
        @JvmField
        var insideFrame = true
    }

    /** The frame or the engine failed, or no document was recognised. */
    object Failure : ScanResult()
}
