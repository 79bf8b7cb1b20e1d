/*
 * Runs one of four deferred actions on target, chosen by kind. Kinds 0, 1 and 2 pass target to a
 * static helper: j_2.b, the systemalarm c_2.b, and io.sentry.util.c_2.a with a File. Any other
 * kind restarts the face camera preview. target must have the type its kind casts to.
 */
package app.ui;

import java.io.File;

import net.talriria.android.idlive.face.iad.camera.controller.IadCameraController;

import app.faceauth.FaceCameraPreviewFragment;

import app.ui.j_2;

import xo.n_2;

public final class DeferredRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Each kind runs a different deferred action on the target.
        switch (i) {
            case 0:
                j_2.b((j_2) obj);
                return;
            case 1:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) obj);
                return;
            case 2:
                File file = (File) obj;
                int i2 = io.sentry.android.replay.capture.q_2.x;
                io.sentry.util.c_2.a(file);
                return;
            default:
                FaceCameraPreviewFragment faceCameraPreviewFragment = (FaceCameraPreviewFragment) obj;
                int i4 = FaceCameraPreviewFragment.DEFAULT_FLAG2;
                n_2.f(faceCameraPreviewFragment, "this$0");
                // The preview starts only when the fragment allows it and cameraController is
                // non-null. updatePreviewState runs in every case, even when no preview was
                // started.
                if (faceCameraPreviewFragment.isPreviewAllowed()) {
                    IadCameraController iadCameraController = faceCameraPreviewFragment.getCameraViewModel().cameraController;
                    if (iadCameraController != null) {
                        iadCameraController.startPreview();
                    }
                }
                faceCameraPreviewFragment.updatePreviewState();
                return;
        }
    }
}
