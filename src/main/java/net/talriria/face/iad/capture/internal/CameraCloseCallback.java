package net.talriria.face.iad.capture.internal;

/**
 * Told when the controller's camera reports CLOSED while the camera is being closed.
 */
public interface CameraCloseCallback {
    void onCameraClosed();
}
