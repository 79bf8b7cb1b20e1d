package app.norvelor

import android.graphics.Bitmap

/**
 * Process-wide; both values stay set until reassigned and are shared by every drawer.
 */
object NorveLorCache{
    /**
     * Cache for face oval. The overlay is drawn once and reused afterwards
     * instead of being redrawn each time
     */
    var overlayBitmap: Bitmap? = null

    /**
     * After [overlayBitmap] gets drawn save it's padding information
     */
    var padding: NorveLorPadding? = null
}
