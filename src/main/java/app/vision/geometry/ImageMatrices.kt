/*
 * Provides one shared 10 by 10 OpenCV matrix, created once when the object is first used.
 */
package app.vision.geometry

import org.opencv.core.Size
import app.vision.core.FillValue
import app.vision.core.MatTypes
import org.opencv.core.Mat

object ImageMatrices {
    public val kernel: Mat = Mat(Size(10.0, 10.0), MatTypes.defaultType, FillValue())
}
