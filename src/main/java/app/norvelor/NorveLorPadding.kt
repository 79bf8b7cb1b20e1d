package app.norvelor

/**
 * Keep Face Oval padding information
 */
data class NorveLorPadding(
    val topAndBottom: Float,
    val leftAndRight: Float,
)
