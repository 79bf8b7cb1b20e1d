package net.talriria.face.iad.capture.internal;

/**
 * What the capture is of: Face.
 */
public enum NavigationHandler {
    Face
}
