package net.talriria.face.iad.capture.internal;

/**
 * Whether a frame holds a face fit for a selfie; Unknown when it could not be checked.
 */
public enum FaceCheckResult {
    Yes,
    No,
    Unknown
}
