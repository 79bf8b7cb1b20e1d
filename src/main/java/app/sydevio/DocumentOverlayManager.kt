package app.sydevio

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.ViewGroup
import com.smartengines.common.Quadrangle
import drawing.OverlayView

/**
 * The detection overlay of the document preview: [drawingHelper] holds the overlay view, the
 * layout it is added to and the frames and detection it was drawn from.
 */
class DocumentOverlayManager(@JvmField val drawingHelper: DrawingHelper) {

    class DrawingHelper {
        /** The layout the overlay view is added to. */
        @JvmField var parentView: ViewGroup? = null
        @JvmField var drawingView: OverlayView? = null
        /** Gets each preview frame the overlay is drawn for. */
        @JvmField var onFrameListener: ((Bitmap) -> Unit)? = null
        @JvmField var currentFrame: Bitmap? = null
        @JvmField var previousFrame: Bitmap? = null
        /** The detected document's bounds and corners in the current frame. */
        @JvmField var detectedBounds: Rect? = null
        @JvmField var detectedCorners: Quadrangle? = null
        /** Gets the detected corners once a frame is analysed. */
        @JvmField var onResultListener: ((Quadrangle?) -> Unit)? = null
    }
}
