package net.talriria.face.iad.capture.internal;

/**
 * The aspect ratio to fall back to when the wanted photo size is not offered: Ratio16To9.
 */
public enum AspectRatioStrategy {
    Ratio16To9
}
