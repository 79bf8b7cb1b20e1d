/*
 * Keeps a camera error listener in a single final field so the listener can be passed around as
 * one object.
 */
package net.talriria.face.iad.capture.internal;

import net.talriria.android.idlive.face.camera.controller.OnCameraErrorListener;

public final class CameraErrorListenerHolder {
    public final OnCameraErrorListener listener;

    public CameraErrorListenerHolder(OnCameraErrorListener onCameraErrorListener) {
        this.listener = onCameraErrorListener;
    }
}
