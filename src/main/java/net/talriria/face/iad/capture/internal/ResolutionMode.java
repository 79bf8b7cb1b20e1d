package net.talriria.face.iad.capture.internal;

/**
 * How a camera resolution is chosen: PreferCaptureRateOverHigherResolution keeps the frame rate up rather than take the largest size.
 */
public enum ResolutionMode {
    PreferCaptureRateOverHigherResolution
}
