/*
 * Sealed result of a camera session: either a captured image with its crop area, rectangle
 * coordinates, capture state and upload flag, or a PDF identified only by its Uri.
 */
package app.camerasession.state

import android.graphics.Bitmap
import android.net.Uri

import app.ui.capture.CaptureState

import cropping.CroppingArea
import cropping.RectangleCoordinates

import photo.BitmapPhoto

internal sealed class CameraSessionResult {
    /**
     * blurGlareResult is the only var here, so it can be changed after the result is built.
     */
    data class CameraSessionImageResultSize(
        val documentImage: Bitmap,
        val fullImage: BitmapPhoto?,
        val currentDocumentStep: String?,
        val croppingArea: CroppingArea,
        val rectangleCoordinates: RectangleCoordinates,
        val cameraLibraryEnum: CaptureState,
        val isImageUploaded: Boolean,
        var blurGlareResult: Pair<Float, Float>?,
    ) : CameraSessionResult()

    data class CameraSessionPdfResult(val uri: Uri) : CameraSessionResult()
}
