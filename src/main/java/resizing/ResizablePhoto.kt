package resizing

import android.graphics.Bitmap
import photo.BitmapPhoto

/** A picture on its way to upload: ready as it is, or still to be turned by its photo's rotation. */
sealed class ResizablePhoto {
    class BitmapReady(val bitmap: Bitmap?) : ResizablePhoto()

    class Rotated(val bitmapPhoto: BitmapPhoto?) : ResizablePhoto()
}
