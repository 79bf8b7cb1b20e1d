package com.gallaza.gallazaSdk.core.domain.models

import android.graphics.Bitmap
import android.graphics.Matrix
import app.cropping.CroppingResult
import capture.CaptureResult

/** What a result screen uploads for the current step: the confirmed picture, or a PDF the user picked. */
sealed class GallazaUploadItem {

    /** [isDefaultFullCapture]: the whole frame is sent (no crop to the document). */
    class BitmapUpload(val captureResult: CaptureResult?, val isDefaultFullCapture: Boolean) : GallazaUploadItem() {
        constructor(croppingResult: CroppingResult?, isDefaultFullCapture: Boolean) :
            this(croppingResult?.let { CaptureResult.Document(it.image) }, isDefaultFullCapture)

        /** The picture upright, or null when there is none. */
        fun bitmap(): Bitmap? = when (val result = captureResult) {
            is CaptureResult.Image -> result.photo?.let { photo ->
                if (photo.rotation == 0) photo.bitmap
                else Bitmap.createBitmap(
                    photo.bitmap, 0, 0, photo.bitmap.width, photo.bitmap.height,
                    Matrix().apply { postRotate(photo.rotation.toFloat()) }, true
                )
            }
            is CaptureResult.Document -> result.photo
            null -> null
        }
    }

    /** The picked file, Base64-encoded. */
    class PdfUpload(val base64Pdf: String) : GallazaUploadItem()
}
