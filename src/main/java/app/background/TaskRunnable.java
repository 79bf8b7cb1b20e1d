/*
 * Defers one of two actions, chosen by mode, until the runnable is executed. Mode 0 uploads a
 * DocumentFlow through the presenter's uploader and then advances its navigator. Any other mode
 * passes target and argument to FlutterFirebaseCorePlugin.i.
 */
package app.background;

import app.flow4.DocumentFlow;

import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;

import v9.j_2;

import xo.n_2;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, Object argument, int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            default: {
                FlutterFirebaseCorePlugin.i((FlutterFirebaseCorePlugin) target, (j_2) argument);
                return;
            }
            case 0: {
                UploadPresenter uploadPresenter = (UploadPresenter) target;
                DocumentFlow documentFlow = (DocumentFlow) argument;
                n_2.f(uploadPresenter, "this$0");
                n_2.f(documentFlow, "$document");
                // upload is called before goToNext, so navigation waits for the upload call to
                // return.
                uploadPresenter.uploader.upload(documentFlow);
                uploadPresenter.navigator.goToNext();
                return;
            }
        }
    }
}
