/*
 * Exposes image planes, format and dimensions publicly, keeping timestamp and rotation
 * module-internal, and implements AutoCloseable.
 */
package net.talriria.face.iad.capture

public class Image internal constructor(
    public val planes: List<Plane>,
    public val format: ImageFormat,
    public val height: Int,
    public val width: Int,
    internal val timestamp: Long,
    internal val rotationDegrees: Int
) : AutoCloseable {

    override fun close() {
    }

}
