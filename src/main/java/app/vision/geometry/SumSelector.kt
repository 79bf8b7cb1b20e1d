package app.vision.geometry

import org.opencv.core.Point as Coordinate

object SumSelector : Function1<Coordinate, Double> {

    /**
     * Returns x plus y. For example, x=3 and y=5 gives 8.
     */
    override fun invoke(lhs: Coordinate): Double {
        return lhs.y + lhs.x
    }
}
