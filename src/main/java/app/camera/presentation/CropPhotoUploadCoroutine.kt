/*
 * Publishes a bitmap that has already been cropped as a successful image result. For the front
 * step, when the partner enables it, blur-and-glare detection runs first. The result is built up
 * front with no original photo, an empty CroppingArea, manual capture state, and true for the flag
 * the capture path sets false. The detection pair is attached just before identificationState is
 * set.
 */
package app.camera.presentation

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import photo.BitmapPhoto
import app.camerasession.state.CameraSessionResult
import app.result.LoadingResult
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import cropping.CroppingArea
import cropping.RectangleCoordinates
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun CameraViewModel.cropPhotoUploadCoroutine(
    croppedBitmap: Bitmap,
    currentDocumentStep: String?,
    rectangleCoordinates: RectangleCoordinates,
    activity: FragmentActivity,
    ratio: Double,
) {
    val imageResult = CameraSessionResult.CameraSessionImageResultSize(
        croppedBitmap
        , null
        , currentDocumentStep
        , CroppingArea()
        , rectangleCoordinates
        , CaptureState.ManualCaptureState,
        true,
        null
    )

    var glareBlurMessage: Pair<Float, Float>? = null

    val userDetailsService = gallazaMainViewModel.identificationUserDetailsService
    val shouldProcessPhotoUsingBlurAndGlareProcessors = if (userDetailsService != null) {
        // As in cropImageCoroutine, a null step throws here whenever a user details service
        // exists, before the flag is checked.
        val documentStep = currentDocumentStep!!
        userDetailsService.partnerInfo.checkBlurAndGlareMobile && documentStep == "FRONT"
    } else {
        false
    }
    if (shouldProcessPhotoUsingBlurAndGlareProcessors){
        // coroutineScope waits for its async child, so the await that follows returns at once; an
        // activity without a manager yields null.
        glareBlurMessage = coroutineScope {
            async (kotlinCoroutinesDispatchers.dispatcher()) {
                val diActivity = activity as? DIProvidingBaseActivity
                val blurGlareDetectionManager = diActivity?.blurGlareDetectionManager
                blurGlareDetectionManager?.run {
                    detect(
                        BitmapPhoto(imageResult.documentImage, 0),
                        ratio
                    )
                }
            }
        }.await()
    }

    imageResult.blurGlareResult = glareBlurMessage
    identificationState.value = LoadingResult.Success(imageResult)
}
