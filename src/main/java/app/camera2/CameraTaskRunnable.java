/*
 * Packs a receiver, an argument and an opcode into one Runnable: opcode 0 attaches a list of use
 * cases to a CameraImpl, 1 forwards onActive to a wrapped session state callback, and any other
 * value calls cv_2.r with the receiver and a Runnable.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;

import com.jalvolia.sdk.cv_2;

import compat.CaptureSessionCompat;

import java.util.List;

/**
 * Runs one of several small deferred tasks, selected by {@code opcode}.
 */
public final class CameraTaskRunnable implements Runnable {
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    public CameraTaskRunnable(Object receiver, Object argument, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.opcode;
        CameraImpl camera;
        List list;
        switch (i) {
            case 0:
                camera = (CameraImpl) this.receiver;
                list = (List) this.argument;
                CameraController cameraControl = camera.cameraControl;
                try {
                    camera.attachUseCases(list);
                    return;
                } finally {
                    cameraControl.decrementUseCount();
                }
            case 1:
                ((CaptureSessionCompat.StateCallbackExecutorWrapper) this.receiver).wrappedCallback.onActive((CameraCaptureSession) this.argument);
                return;
            default:
                cv_2.r((cv_2) this.receiver, (Runnable) this.argument);
                return;
        }
    }
}
