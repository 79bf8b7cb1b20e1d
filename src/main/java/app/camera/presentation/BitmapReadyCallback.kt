/*
 * Bridges the cropper view's bitmap callback to the camera view model. It logs a PhotoCropped
 * upload-session event, then hands the cropped bitmap to cropPhotoUploadCoroutine on the view
 * model's scope, together with the coordinates, activity and ratio fixed at construction.
 */
package app.camera.presentation

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.uicomponents.uploadviewcropping.InstaCropperView
import cropping.RectangleCoordinates
import kotlinx.coroutines.launch

class BitmapReadyCallback(
    private val viewModel: CameraViewModel,
    private val fileName: String?,
    private val rectangleCoordinates: RectangleCoordinates,
    private val activity: FragmentActivity,
    private val ratio: Double
) : InstaCropperView.BitmapCallback {

    override fun onBitmapReady(croppedBitmap: Bitmap?) {
        // The event is logged before the null check, so it is recorded even when the cropper
        // delivers no bitmap.
        viewModel.gallazaMainViewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.UPLOADSESSION.tag,
            "PhotoCropped"
        )
        // Cancelled with the view model; a null bitmap starts no upload, and fileName becomes
        // the document step.
        val bitmap = croppedBitmap ?: return
        viewModel.viewModelScope.launch {
            viewModel.cropPhotoUploadCoroutine(bitmap, fileName, rectangleCoordinates, activity, ratio)
        }
    }

}
