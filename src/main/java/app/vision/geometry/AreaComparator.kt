package app.vision.geometry

import org.opencv.core.MatOfPoint as Contour
import org.opencv.imgproc.Imgproc

// Orders contours by descending area
object AreaComparator : Function2<Contour?, Contour?, Int> {

    override fun invoke(p1: Contour?, p2: Contour?): Int {
        // p2 is measured first, which reverses the natural order so that larger areas sort first.
        val area1 = Imgproc.e(p2)
        val area2 = Imgproc.e(p1)
        return area1.compareTo(area2)
    }
}
