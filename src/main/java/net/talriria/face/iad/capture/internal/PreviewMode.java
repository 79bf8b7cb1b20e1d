package net.talriria.face.iad.capture.internal;

/**
 * Whether the camera preview is shown while capturing: Visible.
 */
public enum PreviewMode {
    Visible
}
