/*
 * Requests a photo retake: run sets the main view model's retake event to a new Event wrapping
 * true. owner must be a DocumentCameraFragment, or the cast fails.
 */
package app.ui;

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event;

import app.sydevio.DocumentCameraFragment;
import camera.ui.CameraCaptureFragment;

import xo.n_2;

public final class EventPostRunnable implements Runnable {
    public final Object owner;

    public EventPostRunnable(Object owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraCaptureFragment fragment = (DocumentCameraFragment) this.owner;
        int i = DocumentCameraFragment.DEFAULT_FLAG;
        n_2.f(fragment, "this$0");
        fragment.gallazaMainViewModel.getCameraEvents$app().getRetakeEvent().setValue(new Event<>(Boolean.TRUE));
    }
}
