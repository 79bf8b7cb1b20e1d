package app.camera2;

import capture.CameraLog;
import capture.StillCapture;
import futures.CallbackFutures;

public final class ScreenFlashTaskCallback implements StillCapture.ScreenFlashListener {
    public final CallbackFutures.Completer completer;

    public ScreenFlashTaskCallback(CallbackFutures.Completer completer) {
        this.completer = completer;
    }

    /**
     * Completes the pre-capture future with null once the screen flash UI change has been applied.
     */
    @Override
    public final void onApplied() {
        CameraLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: UI change applied");
        this.completer.set(null);
    }
}
