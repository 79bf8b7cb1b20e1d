/*
 * Carries several unrelated deferred calls in one Runnable class by storing a receiver, an
 * argument and an opcode. run() switches on the opcode, casts receiver and argument to the types
 * that branch expects, does that one job and returns. The jobs are detaching camera use cases,
 * forwarding a capture-queue-empty callback, finishing a fragment operation's transition, running
 * a task with exception forwarding, calling the Firebase messaging plugin, and installing a Sentry
 * shutdown hook. The three fields are final, so each instance always performs the same job.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import app.heartbeat.SdkNameRecorder;
import capture.PreviewUseCase;
import compat.CaptureSessionCompat;
import db.LoggingDatabase;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingPlugin;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.ShutdownHookIntegration;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import scheduling.TaskExecutor;
import tasks.CompletionSource;
import util.Checks;

/**
 * Runs one of several small deferred tasks, selected by {@code opcode}.
 */
public final class CameraDispatchRunnable implements Runnable {
    /**
     * Picks the branch in run(): values 0 to 5 have their own cases, and any other value, negative
     * ones included, falls to the shutdown-hook default.
     */
    public final int opcode;
    public final Object receiver;
    public final Object argument;

    /**
     * Nothing is type-checked here; a receiver or argument that does not match what the chosen
     * branch casts it to fails with ClassCastException only when run() executes.
     */
    public CameraDispatchRunnable(Object receiver, Object argument, int opcode) {
        this.opcode = opcode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.opcode;
        switch (i) {
            case 0:
                {
                    CameraImpl camera = (CameraImpl) this.receiver;
                    List list = (List) this.argument;
                    // Collects only the ids that pass the attachState.d check and are removed, so
                    // a list where every entry is skipped changes nothing below.
                    ArrayList<String> arrayList = new ArrayList<>();
                    // Set when any removed entry is a PreviewUseCase, so the focus-metering
                    // preview ratio is cleared only in that case.
                    boolean clearPreviewAspectRatio = false;
                    for (CameraImpl.UseCaseInfo info : (Collection<CameraImpl.UseCaseInfo>) list) {
                        if (camera.attachState.d(info.getUseCaseId())) {
                            androidx.camera.core.impl.z2_2 attachState = camera.attachState;
                            String useCaseId = info.getUseCaseId();
                            attachState.b.remove(useCaseId);
                            arrayList.add(info.getUseCaseId());
                            if (info.getUseCaseType() == PreviewUseCase.class) {
                                clearPreviewAspectRatio = true;
                            }
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        camera.debugLog("Use cases [" + TextUtils.join(", ", arrayList) + "] now DETACHED for camera", null);
                        if (clearPreviewAspectRatio) {
                            // With the ratio null, FocusMeteringTask falls back to the crop
                            // region's own width-to-height ratio.
                            camera.cameraControl.focusMeteringController.previewAspectRatio = null;
                        }
                        camera.notifyAttachedState();
                        // An empty attachState.c() simply resets the ZSL flag to false; otherwise
                        // updateZslDisabledState recomputes it.
                        if (camera.attachState.c().isEmpty()) {
                            camera.cameraControl.zslControl.disabledByUseCaseConfig = false;
                        } else {
                            camera.updateZslDisabledState();
                        }
                        // An empty attachState.b() leads to a full close: the use count drops, the
                        // session is reset and replaced, control is deactivated, and the camera is
                        // closed according to its state. Otherwise the session config is updated
                        // instead.
                        if (camera.attachState.b().isEmpty()) {
                            camera.cameraControl.decrementUseCount();
                            camera.resetCaptureSession();
                            camera.cameraControl.setActive(false);
                            camera.captureSession = camera.newCaptureSession();
                            camera.debugLog("Closing camera.", null);
                            // Ordinal 3 needs only a state change, 5 to 7 may have a scheduled
                            // reopen, 8 and 9 close the device, and any other state just logs that
                            // close() was ignored.
                            switch (camera.state.ordinal()) {
                                case 3:
                                    // Going straight to INITIALIZED is preceded by a check that no
                                    // camera device is held.
                                    Checks.checkState(null, camera.cameraDevice == null);
                                    camera.setState(CameraImpl.InternalState.INITIALIZED);
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                    {
                                        boolean canFinish;
                                        // canFinish is true when the state callback cancels a
                                        // scheduled reopen, or otherwise when the reopen scheduler
                                        // still has a pending reopen that is not cancelled;
                                        // finishClose then runs only after the state is CLOSING.
                                        if (!camera.stateCallback.cancelScheduledReopen()) {
                                            CameraImpl.ReopenScheduler.ScheduledReopen pending = camera.reopenScheduler.pending;
                                            canFinish = pending != null && !pending.cancelled.get();
                                        } else {
                                            canFinish = true;
                                        }
                                        camera.reopenScheduler.cancel();
                                        camera.setState(CameraImpl.InternalState.CLOSING);
                                        if (canFinish) {
                                            Checks.checkState(null, camera.isSessionCloseComplete());
                                            camera.finishClose();
                                        }
                                        break;
                                    }
                                case 8:
                                case 9:
                                    // CLOSING is set before closeCamera() so that code reached
                                    // from it already sees the new state.
                                    camera.setState(CameraImpl.InternalState.CLOSING);
                                    camera.closeCamera();
                                    break;
                                default:
                                    camera.debugLog("close() ignored due to being in state: " + camera.state, null);
                                    break;
                            }
                        } else {
                            camera.updateCaptureSessionConfig();
                            camera.resetCaptureSession();
                            // A fresh capture session is opened only in OPENED; in any other state
                            // the session stays reset here.
                            if (camera.state == CameraImpl.InternalState.OPENED) {
                                camera.openCaptureSession();
                            }
                        }
                    }
                    return;
                }
            case 1:
                ((CaptureSessionCompat.StateCallbackExecutorWrapper) this.receiver).wrappedCallback.onCaptureQueueEmpty((CameraCaptureSession) this.argument);
                return;
            case 2:
                {
                    androidx.fragment.app.w0_2.c_2 operation = (androidx.fragment.app.w0_2.c_2) this.receiver;
                    androidx.fragment.app.e_2.g_2 effect = (androidx.fragment.app.e_2.g_2) this.argument;
                    // Level 2 is Log.VERBOSE, matching the Log.v call.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                    }
                    operation.c(effect);
                    return;
                }
            case 3:
                {
                    LoggingDatabase database = (LoggingDatabase) this.receiver;
                    String sql = (String) this.argument;
                    throw null;
                }
            case 4:
                {
                    Runnable runnable = (Runnable) this.receiver;
                    TaskExecutor.ErrorCallback errorCallback = (TaskExecutor.ErrorCallback) this.argument;
                    // Only Exception subclasses are caught and passed to the executor's
                    // handleTaskException; an Error escapes run(). The callback must be a
                    // ForwardingErrorCallback, or the cast throws inside the catch.
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        ((TaskExecutor.ForwardingErrorCallback) errorCallback).executor.handleTaskException(e);
                    }
                    return;
                }
            case 5:
                FlutterFirebaseMessagingPlugin.k((FlutterFirebaseMessagingPlugin) this.receiver, (CompletionSource) this.argument);
                return;
            default:
                {
                    // Registers field b through a.addShutdownHook, logs at DEBUG through the
                    // options' logger, then records "ShutdownHook" with SdkNameRecorder.
                    ShutdownHookIntegration shutdownHookIntegration = (ShutdownHookIntegration) this.receiver;
                    SentryOptions options = (SentryOptions) this.argument;
                    Thread thread = shutdownHookIntegration.b;
                    shutdownHookIntegration.a.addShutdownHook(thread);
                    options.getLogger().log(SentryLevel.DEBUG, "ShutdownHookIntegration installed.");
                    SdkNameRecorder.addSdkName("ShutdownHook");
                    return;
                }
        }
    }
}
