/*
 * Defers applying one CameraRequest to a CameraController until the callback is invoked; invoking
 * it again applies the same request again.
 */
package net.talriria.face.iad.capture.internal;

import camera.CameraRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraRequestAction extends Lambda implements Function0 {
    public final CameraController owner;
    public final CameraRequest request;

    public CameraRequestAction(CameraRequest cameraRequest, CameraController cameraController) {
        super(0);
        this.owner = cameraController;
        this.request = cameraRequest;
    }

    @Override
    public final Object invoke() {
        // The request is applied on whichever thread calls invoke, not at construction.
        this.owner.applyRequest(this.request);
        return Unit.INSTANCE;
    }
}
