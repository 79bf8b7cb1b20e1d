package net.talriria.face.iad.capture.internal;

import androidx.camera.core.Camera;

import java.util.concurrent.ExecutorService;

/**
 * The face capture's camera controller, with only the state its helpers in this package read: the
 * bound CameraX camera (null until one is bound), the callback told when the camera has closed, the
 * executor its camera work runs on, and the first selfie of the session.
 */
public final class CameraController {
    public Camera camera;

    public CameraCloseCallback closeCallback;

    public ExecutorService cameraExecutor;

    /** Kept by FirstSelfieCapturer, which sets it once. */
    public SelfieWithGrid firstSelfie;

    public static Camera getCamera(CameraController controller) {
        return controller.camera;
    }

    public static CameraCloseCallback getCloseCallback(CameraController controller) {
        return controller.closeCallback;
    }

    public static ExecutorService getCameraExecutor(CameraController controller) {
        return controller.cameraExecutor;
    }
}
