/*
 * Maps a point to x plus y; for (3, 8) it returns 11.0.
 */
package app.vision.geometry

import org.opencv.core.Point

object SumSelector : Function1<Point, Double> {

    override fun invoke(lhs: Point): Double {
        return lhs.y + lhs.x
    }
}
