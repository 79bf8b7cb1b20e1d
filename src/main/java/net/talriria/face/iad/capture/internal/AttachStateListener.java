package net.talriria.face.iad.capture.internal;

import android.view.View;

import androidx.camera.view.PreviewView;

import kotlin.jvm.functions.Function0;

/** Runs the callback once the preview view is attached to a window, then unregisters itself. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final Function0 callback;

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The listener is removed right after the callback, so the callback fires on the first
        // attach only. The cast below assumes the view is a PreviewView.
        this.callback.invoke();

        ((PreviewView) view).removeOnAttachStateChangeListener(this);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }

    public AttachStateListener(CameraRequestAction onViewAttachedToWindow) {
        this.callback = onViewAttachedToWindow;
        
    }
}
