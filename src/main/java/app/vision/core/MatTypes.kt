package app.vision.core

import org.opencv.core.CvType

/** Element types of the image matrices: one 8-bit channel, as the document masks use. */
object MatTypes {
    @JvmField
    val defaultType: Int = CvType.CV_8UC1
}
