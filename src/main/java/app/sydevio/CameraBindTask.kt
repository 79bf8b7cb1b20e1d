/*
 * Runs as a Runnable and fills the fragment's camera fields in a fixed order: the provider, the
 * capture use case, then the bound camera and its control. Only after that does it set the ready
 * flag, the manual capture state and the two readiness signals. So code that reads those fields,
 * such as CameraCheckTask's check of cameraSettings, finds the camera bound before any readiness
 * signal is seen.
 */
package app.sydevio

import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.google.common.util.concurrent.ListenableFuture

/**
 * Binds the document camera once the camera provider is available: preview, photo capture and,
 * when the fragment has a detection analyser, frame analysis at [targetSize]; then manual capture
 * is possible, and the camera's start is signalled (documentCameraState.showBankPicker). A failure goes
 * through the fragment's camera-error path. [isDocument] is the caller's flag, passed on as given.
 */
internal class CameraBindTask(
    private val providerFuture: ListenableFuture<ProcessCameraProvider>,
    private val fragment: DocumentCameraFragment,
    private val aspectRatio: Int,
    private val rotation: Int,
    private val targetSize: Size,
    private val cameraSelector: CameraSelector,
    val isDocument: Boolean
) : Runnable {
    override fun run() {
        try {
            // get() throws when the provider future failed or was interrupted; the catch below
            // passes that to handleCameraError, so nothing is bound.
            val provider = providerFuture.get()
            fragment.cameraProvider = provider
            val preview = Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build()
            // A null previewView throws NullPointerException here, which the catch also sends down
            // the camera-error path.
            preview.setSurfaceProvider(fragment.previewView!!.surfaceProvider)
            val capture = ImageCapture.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()
            fragment.cameraUseCase = capture
            // Clears use cases left from an earlier bind so that a rebind starts from an empty
            // set.
            provider.unbindAll()
            val analyzer = fragment.detectionController?.analyzer
            val executor = fragment.cameraSessionViewModel.executor
            // Frame analysis is bound only when both an analyzer and an executor exist; otherwise
            // only preview and capture run, and no frames reach detection.
            val camera = if (analyzer != null && executor != null) {
                // Keep-only-latest drops frames that arrive while the analyzer is still busy.
                val analysis = ImageAnalysis.Builder()
                    .setTargetResolution(targetSize)
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setTargetRotation(rotation)
                    .build()
                analysis.setAnalyzer(executor, analyzer)
                provider.bindToLifecycle(fragment.viewLifecycleOwner, cameraSelector, preview, capture, analysis)
            } else {
                provider.bindToLifecycle(fragment.viewLifecycleOwner, cameraSelector, preview, capture)
            }
            fragment.cameraSettings = camera
            fragment.cameraControl = camera.cameraControl
            fragment.cameraReady = true
            fragment.detectionController?.captureState?.value = CaptureState.ManualCaptureState
            fragment.onCameraReady()
            fragment.gallazaMainViewModel.documentCameraState.showBankPicker.value = Event(true)
        } catch (e: Exception) {
            fragment.handleCameraError(e)
        }
    }
}
