// Stands in for the face-capture SDK's IAD camera controller (the vendor library is not served).
// It keeps the processors and listener it is given and the preview state; the SDK's camera is
// not available, so opening the camera or taking a photo reports an error to the error listener.
package net.talriria.android.idlive.face.iad.camera.controller

import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import net.talriria.android.idlive.face.camera.process.FrameProcessor
import net.talriria.android.idlive.face.iad.camera.process.BundleProcessor

class IadCameraController(
    val previewView: PreviewView,
    val lifecycleOwner: LifecycleOwner,
) {
    var frameProcessor: FrameProcessor? = null
        private set
    internal var bundleProcessor: BundleProcessor? = null
        private set
    private var errorListener: ((Throwable) -> Unit)? = null
    var isPreviewStarted = false
        private set

    fun setFrameProcessor(processor: FrameProcessor) {
        frameProcessor = processor
    }

    internal fun setBundleProcessor(processor: BundleProcessor) {
        bundleProcessor = processor
    }

    fun setOnCameraErrorListener(listener: (Throwable) -> Unit) {
        errorListener = listener
    }

    fun openCamera() {
        errorListener?.invoke(IllegalStateException("IAD camera not available"))
    }

    fun startPreview() {
        isPreviewStarted = true
    }

    fun stopPreview() {
        isPreviewStarted = false
    }

    fun takePhoto() {
        errorListener?.invoke(IllegalStateException("IAD camera not available"))
    }

    /** Releases the camera: stops the preview and drops the processors and the error listener. */
    fun close() {
        stopPreview()
        frameProcessor = null
        bundleProcessor = null
        errorListener = null
    }
}
