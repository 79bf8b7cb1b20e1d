/*
 * Resolves a callback future once the screen-flash UI change is applied: onCompleted logs under
 * the Camera2CapturePipeline tag and completes the future with null.
 */
package app.camera2;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ScreenFlashTaskCallback implements ImageCapture.ScreenFlashListener {
    public final CallbackToFutureAdapter.Completer completer;

    public ScreenFlashTaskCallback(CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public final void onCompleted() {
        Logger.d("Camera2CapturePipeline", "ScreenFlashTask#preCapture: UI change applied");
        this.completer.set(null);
    }
}
