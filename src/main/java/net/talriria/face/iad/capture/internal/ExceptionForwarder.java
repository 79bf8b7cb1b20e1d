/*
 * One-argument callback that passes an exception to the controller's reportException;
 * FaceImageAnalyzer receives it as its onError handler.
 */
package net.talriria.face.iad.capture.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExceptionForwarder extends Lambda implements Function1 {
    public final CameraController controller;

    public ExceptionForwarder(CameraController cameraController) {
        super(1);
        this.controller = cameraController;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Exception; any other type fails this cast with a
        // ClassCastException.
        Exception exceptionP1 = (Exception) obj;
        Intrinsics.f(exceptionP1, "exception");
        this.controller.reportException(exceptionP1);
        return Unit.INSTANCE;
    }
}
