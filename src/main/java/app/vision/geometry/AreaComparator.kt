/*
 * Comparator for sorting OpenCV contours. With an area of 50 for p1 and 80 for p2, it returns 1,
 * which places p2 first.
 */
package app.vision.geometry

import org.opencv.core.MatOfPoint
import org.opencv.imgproc.Imgproc

// Orders contours by descending area
object AreaComparator : Function2<MatOfPoint?, MatOfPoint?, Int> {

    override fun invoke(p1: MatOfPoint?, p2: MatOfPoint?): Int {
        val area1 = Imgproc.contourArea(p2)
        val area2 = Imgproc.contourArea(p1)
        return area1.compareTo(area2)
    }
}
