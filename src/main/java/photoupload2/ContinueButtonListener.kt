package photoupload2

import android.view.View
import app.camera.presentation.BitmapReadyCallback
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * The upload screen's continue button: takes the picture the cropper shows and hands it to the camera view
 * model (BitmapReadyCallback), which cuts it to the step's frame ratio, and shows the photo result.
 */
class ContinueButtonListener(private val fragment: UploadPhotoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.loggingUseCase?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "continueButtonPressed")
        val cropper = fragment.cropperView ?: return
        val viewModel = fragment.cameraCroppingViewModel
        cropper.crop(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED,
            BitmapReadyCallback(
                viewModel,
                fragment.gallazaMainViewModel.currentDocumentStore.value?.getCurrentStepName(),
                viewModel.cropArea,
                fragment.requireActivity(),
                fragment.scale,
            ),
        )
        // The photo result shows the crop as it comes (it observes the cropping state).
        fragment.gallazaMainViewModel.navigation.showDocumentPhotoResult.value = Event(true)
    }
}
