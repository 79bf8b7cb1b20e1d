package cropping

/*
 * This class is used to represent the rectangle coordinates on the screen.
 */
data class RectangleCoordinates(
    val rectangleLeft: Int,
    val rectangleTop: Int,
    val rectangleRight: Int,
    val rectangleBottom: Int
) {
    /**
     * No-argument form gives a zero-size rectangle with every edge at 0.
     */
    constructor() : this(0, 0, 0, 0)
}
