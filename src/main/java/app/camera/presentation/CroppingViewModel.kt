package app.camera.presentation

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import photo.BitmapPhoto
import app.camera.photo.StepImage

class CroppingViewModel: ViewModel() {
    var isCroppingInProgress = false

    var isFrontPhoto = false

    var bitmap: Bitmap? = null

    var photo: BitmapPhoto? = null

    var photoUri: Uri? = null

    /**
     * Only "FACE" with isFrontPhoto false uses photo; every other case uses bitmap, which may
     * still be null.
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
}
