package net.talriria.face.iad.capture

/**
 * The pixel format of an [Image]'s planes. Frames are taken in YUV_420_888, the one format the
 * capture's converter accepts.
 */
public enum class ImageFormat {
    YUV_420_888
}
