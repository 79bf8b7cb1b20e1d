package scan

import android.graphics.Bitmap
import com.smartengines.common.Image

/** A camera frame on its way to the ID engine: the engine's image, the frame's bitmap and its rotation. */
class ProcessingFrame(
    @JvmField val image: Image,
    @JvmField val bitmap: Bitmap,
    @JvmField val rotation: Int
)
