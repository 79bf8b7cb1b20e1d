package app.vision.geometry

import org.opencv.core.Point as Coordinate

object SpanSelector : Function1<Coordinate, Number> {

    /**
     * Returns y minus x. For example, x=3 and y=5 gives 2.
     */
    override fun invoke(lhs: Coordinate): Number {
        return lhs.y - lhs.x
    }
}
