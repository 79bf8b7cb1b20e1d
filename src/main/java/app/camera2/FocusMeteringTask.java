/*
 * Begins one focus-and-metering action on the controller's executor. It turns the request's AF, AE
 * and AWB points into metering rectangles, cancels any earlier action, cancel request and
 * scheduled tasks the controller still holds, stores the new rectangles and completer, triggers
 * autofocus when AF rectangles exist, and schedules a timeout plus an optional auto-cancel. All
 * shared state lives in FocusMeteringController fields that this task reads and replaces.
 */
package app.camera2;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;
import android.util.Rational;

import capture.FocusMeteringOutcome;
import capture.FocusMeteringRequest;
import capture.MeteringSpot;
import futures.CallbackFutures;

import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringTask implements Runnable {
    public final FocusMeteringRequest action;
    public final CallbackFutures.Completer completer;
    public final FocusMeteringController controller;
    /**
     * Milliseconds before FocusTimeoutTask runs; FocusMeteringResolver passes 5000.
     */
    public final long delayMillis;

    public FocusMeteringTask(long j, FocusMeteringController focusMeteringController, FocusMeteringRequest focusMeteringRequest, CallbackFutures.Completer completer) {
        this.delayMillis = j;
        this.controller = focusMeteringController;
        this.completer = completer;
        this.action = focusMeteringRequest;
    }

    @Override
    public final void run() {
        FocusMeteringController controller = this.controller;
        CallbackFutures.Completer completer = this.completer;
        FocusMeteringRequest action = this.action;
        long j = this.delayMillis;
        // An inactive controller only cancels the completer with "Camera is not active." and
        // leaves every controller field untouched.
        if (controller.isActive) {
            Rect cropRegion = controller.cameraControl.zoomControl.zoomImpl.getCropRegion();
            // A null preview ratio, as left after a preview use case is detached, falls back to
            // the crop region's shape, e.g. 4000/3000 for a 4000×3000 region.
            Rational rational = controller.previewAspectRatio;
            if (rational == null) {
                Rect fullRegion = controller.cameraControl.zoomControl.zoomImpl.getCropRegion();
                rational = new Rational(fullRegion.width(), fullRegion.height());
            }
            List<MeteringSpot> afPoints = action.afPoints;
            // A missing CONTROL_MAX_REGIONS value counts as 0 for that mode.
            Integer maxAfRegions = controller.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
            List afRects = controller.getMeteringRectangles(afPoints, maxAfRegions == null ? 0 : maxAfRegions.intValue(), rational, cropRegion, 1);
            List<MeteringSpot> aePoints = action.aePoints;
            Integer maxAeRegions = controller.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
            List aeRects = controller.getMeteringRectangles(aePoints, maxAeRegions == null ? 0 : maxAeRegions.intValue(), rational, cropRegion, 2);
            List<MeteringSpot> awbPoints = action.awbPoints;
            Integer maxAwbRegions = controller.cameraControl.cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AWB);
            List awbRects = controller.getMeteringRectangles(awbPoints, maxAwbRegions == null ? 0 : maxAwbRegions.intValue(), rational, cropRegion, 4);
            // The request fails only when all three lists are empty; one usable mode, such as AF
            // alone on a camera with no AE or AWB regions, is enough to continue.
            if (afRects.isEmpty() && aeRects.isEmpty() && awbRects.isEmpty()) {
                completer.setException(new IllegalArgumentException("None of the specified AF/AE/AWB MeteringPoints is supported on this camera."));
                return;
            }
            // The previous action and any running cancel are cancelled with the same message and
            // their listeners removed before the new completer takes their place.
            controller.cameraControl.removeCaptureResultListener(controller.focusResultListener);
            CallbackFutures.Completer<FocusMeteringOutcome> runningAction = controller.runningActionCompleter;
            if (runningAction != null) {
                OperationCancellation.cancel("Cancelled by another startFocusAndMetering()", runningAction);
                controller.runningActionCompleter = null;
            }
            controller.cameraControl.removeCaptureResultListener(controller.cancelListener);
            CallbackFutures.Completer<Void> runningCancel = controller.runningCancelCompleter;
            if (runningCancel != null) {
                OperationCancellation.cancel("Cancelled by another startFocusAndMetering()", runningCancel);
                controller.runningCancelCompleter = null;
            }
            Future autoCancelHandle = controller.autoCancelHandle;
            if (autoCancelHandle != null) {
                autoCancelHandle.cancel(true);
                controller.autoCancelHandle = null;
            }
            controller.runningActionCompleter = completer;
            MeteringRectangle[] emptyRectangles = FocusMeteringController.EMPTY_RECTANGLES;
            MeteringRectangle[] afRectangles = (MeteringRectangle[]) afRects.toArray(emptyRectangles);
            MeteringRectangle[] aeRectangles = (MeteringRectangle[]) aeRects.toArray(emptyRectangles);
            MeteringRectangle[] awbRectangles = (MeteringRectangle[]) awbRects.toArray(emptyRectangles);
            FocusResultListener previousListener = controller.focusResultListener;
            CameraController cameraControl = controller.cameraControl;
            cameraControl.removeCaptureResultListener(previousListener);
            Future autoCancelHandle2 = controller.autoCancelHandle;
            if (autoCancelHandle2 != null) {
                autoCancelHandle2.cancel(true);
                controller.autoCancelHandle = null;
            }
            // Cancelling the earlier timeout leaves only the one scheduled below.
            Future timeoutHandle = controller.timeoutHandle;
            if (timeoutHandle != null) {
                timeoutHandle.cancel(true);
                controller.timeoutHandle = null;
            }
            controller.afRectangles = afRectangles;
            controller.aeRectangles = aeRectangles;
            controller.awbRectangles = awbRectangles;
            long sessionUpdateId;
            // With AF rectangles, AF is marked requested and not completed, and the session config
            // is updated before autofocus is triggered; without them AF counts as already
            // completed. Either way the id from updateSessionConfig goes to the new
            // FocusResultListener.
            if (afRectangles.length > 0) {
                controller.afRequested = true;
                controller.afCompleted = false;
                sessionUpdateId = cameraControl.updateSessionConfig();
                controller.triggerAutoFocus(true);
            } else {
                controller.afRequested = false;
                controller.afCompleted = true;
                sessionUpdateId = cameraControl.updateSessionConfig();
            }
            controller.currentAfState = 0;
            boolean isAfAutoMode = cameraControl.getSupportedAfMode(1) == 1;
            FocusResultListener focusResultListener = new FocusResultListener(controller, isAfAutoMode, sessionUpdateId);
            controller.focusResultListener = focusResultListener;
            cameraControl.addCaptureResultListener(focusResultListener);
            // Each start bumps the counter, e.g. from 4 to 5, and gives the new value to both
            // scheduled tasks, so tasks from earlier starts hold a smaller number than the field.
            long counter = controller.focusTimeoutCounter + 1L;
            controller.focusTimeoutCounter = counter;
            FocusTimeoutTask timeoutTask = new FocusTimeoutTask(controller, counter);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            ScheduledExecutorService scheduler = controller.scheduler;
            controller.timeoutHandle = scheduler.schedule(timeoutTask, j, unit);
            long autoCancelMillis = action.autoCancelMillis;
            // A zero or negative autoCancelMillis schedules nothing, leaving autoCancelHandle null
            // because it was cleared above.
            if (autoCancelMillis > 0L) {
                controller.autoCancelHandle = scheduler.schedule(new AutoCancelTask(controller, counter), autoCancelMillis, unit);
            }
            return;
        }
        OperationCancellation.cancel("Camera is not active.", completer);
    }
}
