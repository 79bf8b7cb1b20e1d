package app.camera.photo

import android.graphics.Bitmap
import photo.BitmapPhoto

/** The picture a step shows on its result screen: the photo as captured, or a cropped bitmap. */
sealed class StepImage {
    data class FromPhoto(val photo: BitmapPhoto?) : StepImage()
    data class FromBitmap(val bitmap: Bitmap?) : StepImage()
}
