/*
 * Holds the cropping screen's state in a ViewModel and decides which image a step uses: the "FACE"
 * step takes the full photo unless isFrontPhoto is set, and every other step takes the cropped
 * bitmap.
 */
package app.camera.presentation

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import photo.BitmapPhoto
import app.camera.photo.StepImage
import app.cropping.CroppingResult

class CroppingViewModel: ViewModel() {
    var isCroppingInProgress = false

    var isFrontPhoto = false

    var bitmap: Bitmap? = null

    var photo: BitmapPhoto? = null

    var photoUri: Uri? = null

    /**
     * Either image may still be null here; StepImage wraps it as it is, and createResult passes
     * the null on.
     */
    fun selectStepState(step: String): StepImage {
        return if (step == "FACE") {
            if (!isFrontPhoto) {
                StepImage.FromPhoto(photo)
            } else {
                StepImage.FromBitmap(bitmap)
            }
        } else {
            StepImage.FromBitmap(bitmap)
        }
    }

    /** The picture to upload for the step: the full photo where the step shows it, else the cropped bitmap. */
    fun createResult(step: String): CroppingResult = when (val image = selectStepState(step)) {
        is StepImage.FromPhoto -> CroppingResult.Full(image.photo?.bitmap)
        is StepImage.FromBitmap -> CroppingResult.Cropped(image.bitmap)
    }
}
