/*
 * Builds a CameraX Preview once the camera provider future completes, wires it to the fragment's
 * PreviewView and binds the camera, then either schedules a delayed follow-up task or starts frame
 * analysis. The new Preview is written into the fragment's preview field, so the fragment holds it
 * after the run. Failures while building or binding are reported through the fragment's
 * onCameraError and end the run, and a failure from the future itself is rethrown unchecked.
 */
package app.camera;

import android.util.Size;

import androidx.camera.core.impl.j1_2;
import androidx.camera.core.impl.s1_2;
import androidx.camera.view.PreviewView;

import cameracore.CameraSelector;
import cameracore.Preview;

import cameraprovider.CameraProvider;

import concurrent.ProviderFuture;

import futures.ChainedFuture;

import java.util.concurrent.Future;

import kotlin.jvm.internal.Intrinsics;

import tasks.TaskRunnable;

public final class CameraBindRunnable implements Runnable {
    public final ProviderFuture cameraProviderFuture;
    public final FaceCaptureFragment fragment;
    public final int rotation;
    public final int displayRotation;
    public final CameraSelector cameraSelector;
    public final Size resolution;
    /**
     * When true, the run ends after posting a delayed task instead of starting analysis.
     */
    public final boolean bindAfterCreate;

    public CameraBindRunnable(final ChainedFuture cameraProviderFuture, final FaceCaptureFragment fragment, final int rotation, final int displayRotation, final CameraSelector cameraSelector, final Size resolution, final boolean bindAfterCreate) {
        this.cameraProviderFuture = cameraProviderFuture;
        this.fragment = fragment;
        this.rotation = rotation;
        this.displayRotation = displayRotation;
        this.cameraSelector = cameraSelector;
        this.resolution = resolution;
        this.bindAfterCreate = bindAfterCreate;
    }

    @Override
    public final void run() {
        try {
            final int rotation = this.rotation;
            final int displayRotation = this.displayRotation;
            final Future future = this.cameraProviderFuture;
            final FaceCaptureFragment fragment = this.fragment;
            // Future.get blocks with no timeout until the provider is ready, and an
            // ExecutionException or InterruptedException from it reaches the outer catch rather
            // than onCameraError.
            final CameraProvider cameraProvider = (CameraProvider) future.get();
            try {
                final Preview.Builder builder = new Preview.Builder();
                final s1_2 config = builder.mutableConfig;
                // -1 falls back to 0
                config.S(j1_2.h, rotation == -1 ? 0 : rotation);
                // The display rotation is written under two config keys, and the rotation above
                // under a third.
                config.S(j1_2.i, displayRotation);
                config.S(j1_2.j, displayRotation);
                final Preview preview = fragment.preview = builder.build();
                final PreviewView previewView = fragment.previewView;
                // With no PreviewView, the surface provider is set to null and binding still goes
                // ahead.
                preview.setSurfaceProvider(previewView != null ? previewView.getSurfaceProvider() : null);
                // A missing executor is reported as an error and stops the run before any binding.
                if (fragment.getCameraThreads().cameraExecutor == null) {
                    fragment.onCameraError(new Throwable("cameraExecutorNull"));
                    return;
                }
                // A detached fragment ends the run silently, with no binding and no error.
                if (!fragment.isAdded() || fragment.getContext() == null) {
                    return;
                }
                fragment.bindCamera(this.cameraSelector, rotation, displayRotation, cameraProvider, this.resolution);
            } catch (Exception exception) {
                fragment.onCameraError(exception);
                return;
            } catch (Throwable throwable) {
                fragment.onCameraError(throwable);
                return;
            }
            // This block is reached only after bindCamera returns normally, so every early return
            // above also skips it.
            try {
                if (this.bindAfterCreate) {
                    // Only an exact FALSE posts the task. TRUE or null skip it, and in every case
                    // the method returns without starting analysis.
                    if (Intrinsics.areEqual(fragment.isCaptureStarted(), Boolean.FALSE)) {
                        fragment.handler.postDelayed(new TaskRunnable(fragment, 3), 500L);
                    }
                    return;
                }
                fragment.getCameraHelper().startAnalysis();
            } catch (Exception exception) {
                fragment.onCameraError(exception);
            } catch (Throwable throwable) {
                fragment.onCameraError(throwable);
            }
        } catch (Throwable throwable) {
            // sneakyThrow throws before returning, so this throw never completes, and its return
            // type only lets the statement compile.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from Future.get()) without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
