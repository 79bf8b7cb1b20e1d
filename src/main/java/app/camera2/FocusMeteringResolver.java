/*
 * Starts a focus-and-metering request through a callback future. attachCompleter wraps the
 * completer, the request and the controller in a FocusMeteringTask, queues it on the controller's
 * executor and returns "startFocusAndMetering" as the label, so the actual work happens later on
 * that executor.
 */
package app.camera2;

import capture.FocusMeteringRequest;
import futures.CallbackFutures;

public final class FocusMeteringResolver implements CallbackFutures.Resolver {
    public final FocusMeteringRequest action;
    public final FocusMeteringController controller;
    /**
     * Fixed at 5000 ms and passed to FocusMeteringTask as the delay of its timeout task.
     */
    public final long timeoutMillis = 5000;

    public FocusMeteringResolver(FocusMeteringController focusMeteringController, FocusMeteringRequest focusMeteringRequest) {
        this.controller = focusMeteringController;
        this.action = focusMeteringRequest;
    }

    @Override
    public final Object attachCompleter(CallbackFutures.Completer completer) {
        final FocusMeteringRequest action = this.action;
        final long timeoutMillis = this.timeoutMillis;
        final FocusMeteringController controller = this.controller;
        FocusMeteringTask task = new FocusMeteringTask(timeoutMillis, controller, action, completer);
        controller.executor.execute(task);
        return "startFocusAndMetering";
    }
}
