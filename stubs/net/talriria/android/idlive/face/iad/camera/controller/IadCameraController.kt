// Stands in for the face-capture SDK's IAD camera controller (the vendor library is not served).
// It opens the device's front camera through CameraX (the file camera here): the preview goes to
// the preview view, and each analysis frame goes to the frame processor while the camera is open, as an RGBA
// picture (CameraX turns frames into bitmaps only through its native library, which is not here).
// The SDK's capture bundle (the encrypted capture payload its left-out engine builds) is not made:
// taking a photo hands no bundle on, so the screen keeps the picture from its frames.
package net.talriria.android.idlive.face.iad.camera.controller

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import net.talriria.android.idlive.face.camera.process.FrameProcessor
import net.talriria.android.idlive.face.iad.camera.process.BundleProcessor
import java.nio.ByteBuffer
import java.util.concurrent.Executors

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
    private var provider: ProcessCameraProvider? = null
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    fun setFrameProcessor(processor: FrameProcessor) {
        frameProcessor = processor
    }

    internal fun setBundleProcessor(processor: BundleProcessor) {
        bundleProcessor = processor
    }

    fun setOnCameraErrorListener(listener: (Throwable) -> Unit) {
        errorListener = listener
    }

    /** Binds the front camera's preview and analysis to the owner's lifecycle; a failure goes to the error listener. */
    fun openCamera() {
        val context = previewView.context
        val future = ProcessCameraProvider.getInstance(context)
        future.addListener({
            try {
                val cameraProvider = future.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val analysis = ImageAnalysis.Builder().build()
                analysis.setAnalyzer(analysisExecutor) { image ->
                    val processor = frameProcessor
                    if (processor != null) processor.process(RgbaFrame(image)) else image.close()
                }
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis)
                provider = cameraProvider
            } catch (e: Exception) {
                errorListener?.invoke(e)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    fun startPreview() {
        isPreviewStarted = true
    }

    fun stopPreview() {
        isPreviewStarted = false
    }

    /** The SDK's capture bundle needs its capture engine, which is not here: no bundle is handed on. */
    fun takePhoto() {
    }

    /** Releases the camera: unbinds it, stops the preview and drops the processors and the error listener. */
    fun close() {
        provider?.unbindAll()
        provider = null
        stopPreview()
        frameProcessor = null
        bundleProcessor = null
        errorListener = null
    }
}

/** A YUV 4:2:0 camera frame as one RGBA_8888 plane; closing it closes the camera's frame. */
private class RgbaFrame(private val source: ImageProxy) : ImageProxy {
    private val rgba: ByteArray = ByteArray(source.width * source.height * 4).also { out ->
        val (yPlane, uPlane, vPlane) = source.planes
        fun at(plane: ImageProxy.PlaneProxy, x: Int, y: Int) =
            plane.buffer.get(y * plane.rowStride + x * plane.pixelStride).toInt() and 255
        for (y in 0 until source.height) for (x in 0 until source.width) {
            val luma = at(yPlane, x, y)
            val u = at(uPlane, x / 2, y / 2) - 128
            val v = at(vPlane, x / 2, y / 2) - 128
            val i = 4 * (y * source.width + x)
            out[i] = (luma + 1.402 * v).toInt().coerceIn(0, 255).toByte()
            out[i + 1] = (luma - 0.344 * u - 0.714 * v).toInt().coerceIn(0, 255).toByte()
            out[i + 2] = (luma + 1.772 * u).toInt().coerceIn(0, 255).toByte()
            out[i + 3] = -1
        }
    }
    private val plane = object : ImageProxy.PlaneProxy {
        private val buffer = ByteBuffer.wrap(rgba)
        override fun getRowStride() = source.width * 4
        override fun getPixelStride() = 4
        override fun getBuffer(): ByteBuffer = buffer
    }
    private var crop = Rect(0, 0, source.width, source.height)

    override fun close() = source.close()
    override fun getCropRect() = Rect(crop)
    override fun setCropRect(rect: Rect?) { crop = rect?.let { Rect(it) } ?: Rect(0, 0, source.width, source.height) }
    override fun getFormat() = PixelFormat.RGBA_8888
    override fun getHeight() = source.height
    override fun getWidth() = source.width
    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(plane)
    override fun getImageInfo(): ImageInfo = source.imageInfo
    override fun getImage(): Image? = null

    /** The picture as a bitmap, made here (CameraX's own conversion needs its native library). */
    override fun toBitmap(): Bitmap = Bitmap.createBitmap(
        IntArray(width * height) { i ->
            ((rgba[4 * i + 3].toInt() and 255) shl 24) or ((rgba[4 * i].toInt() and 255) shl 16) or
                ((rgba[4 * i + 1].toInt() and 255) shl 8) or (rgba[4 * i + 2].toInt() and 255)
        },
        width, height, Bitmap.Config.ARGB_8888,
    )
}
