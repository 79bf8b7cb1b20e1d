package cropping

/*
 * This class is used to represent the cropping area of the bitmap on the screen.
 */
data class CroppingArea(
    val startX: Float = 0f,
    val startY: Float = 0f,
    val endX: Float = 0f,
    val endY: Float = 0f,
    val width: Float = 0f,
    val height: Float = 0f
)
