package net.talriria.face.iad.capture.internal;

/**
 * The format captured images are encoded in: JPEG.
 */
public enum OutputFormat {
    JPEG
}
