/*
 * Describes one image plane as its buffer plus row and pixel strides.
 */
package net.talriria.face.iad.capture

import java.nio.ByteBuffer

public class Plane internal constructor(
    public val rowStride: Int,
    public val pixelStride: Int,
    public val buffer: ByteBuffer
)
