/*
 * Maps a point to y minus x; for (3, 8) it returns 5.
 */
package app.vision.geometry

import org.opencv.core.Point

object SpanSelector : Function1<Point, Number> {

    override fun invoke(lhs: Point): Number {
        return lhs.y - lhs.x
    }
}
