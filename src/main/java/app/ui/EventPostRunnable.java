package app.ui;

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;

import app.sydevio.DocumentCameraFragment;
import camera.ui.CameraCaptureFragment;

import xo.n_2;

/**
 * owner must be a DocumentCameraFragment; each run sets a new Event wrapping true on triggerEvent.
 */
public final class EventPostRunnable implements Runnable {
    public final Object owner;

    public EventPostRunnable(Object owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraCaptureFragment fragment = (DocumentCameraFragment) this.owner;
        int i = DocumentCameraFragment.STABILITY_PARAMS;
        n_2.f(fragment, "this$0");
        fragment.getMainViewModel().state.triggerEvent.setValue(new Event<>(Boolean.TRUE));
    }
}
