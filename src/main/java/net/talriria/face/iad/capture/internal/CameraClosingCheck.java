/*
 * Zero-argument callback that checks whether a CameraController's camera has reached the CLOSED
 * state and, if so, logs it and notifies the controller's close callback. Its Boolean result
 * reports whether the controller's camera executor is still running; each call made while the
 * camera is closed fires the callback again.
 */
package net.talriria.face.iad.capture.internal;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraState;
import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraClosingCheck extends Lambda implements Function0 {
    public final CameraController controller;

    public CameraClosingCheck(CameraController cameraController) {
        super(0);
        this.controller = cameraController;
    }

    @Override
    public final Object invoke() {
        CameraInfo stateB;
        LiveData liveData;
        CameraState value;
        CameraState.Type type = null;
        Camera holder = CameraController.getCamera(this.controller);
        // Each link of the chain can be null, for example when there is no camera or no published
        // state yet; any null leaves type null, which never equals CLOSED.
        if (holder != null && (stateB = holder.getCameraInfo()) != null && (liveData = stateB.getCameraState()) != null && (value = (CameraState) liveData.getValue()) != null) {
            type = value.getType();
        }
        CameraState.Type cameraStateType = CameraState.Type.CLOSED;
        if (type == cameraStateType) {
            LogHelper.checkMessage("New camera state during closing camera is " + cameraStateType);
            CameraController.getCloseCallback(this.controller).onCameraClosed();
        }
        return Boolean.valueOf(!CameraController.getCameraExecutor(this.controller).isShutdown());
    }
}
