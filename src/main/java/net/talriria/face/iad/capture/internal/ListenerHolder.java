/*
 * Keeps one OnDetectionErrorListener in a final field fixed at construction; null is not rejected.
 */
package net.talriria.face.iad.capture.internal;

import net.talriria.android.idlive.face.camera.detection.result.OnDetectionErrorListener;

public final class ListenerHolder {

    public final OnDetectionErrorListener listener;

    public ListenerHolder(OnDetectionErrorListener listener) {
        this.listener = listener;
    }
}
