/*
 * Turns a captured photo into the cropped image for a camera step and publishes it as a success on
 * identificationState. A background async picks a BitmapProcessor routine by cropping type. For
 * the front document step, with blur-and-glare checking enabled, a second async runs the
 * activity's detector on the result. Both are awaited in turn inside coroutineScope, so
 * identificationState is set only after cropping and any detection finish, and an exception in
 * either stops the coroutine before anything is published.
 */
package app.camera.presentation

import android.graphics.RectF
import androidx.fragment.app.FragmentActivity
import app.camera.imaging.BitmapProcessor
import photo.BitmapPhoto
import app.camerasession.state.CameraSessionResult
import app.result.LoadingResult
import app.ui.capture.CaptureState
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.presentation.model.PhotoToCroppingType
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import cropping.CroppingModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

internal suspend fun CameraViewModel.cropImageCoroutine(croppingModel: CroppingModel, activity: FragmentActivity){
    coroutineScope {
        // It is awaited at once, so the work leaves the caller's dispatcher but still runs in
        // sequence, and cropped holds whatever the chosen branch returns.
        val cropped = async (kotlinCoroutinesDispatchers.dispatcher()) {
            // Every crop waits 300 ms before touching the photo, so no result is published sooner
            // than that.
            delay(300L)
            val croppingArea = croppingModel.croppingArea
            val ratio = croppingModel.ratio
            val bitmapPhoto = croppingModel.bitmapPhoto
            val cameraPreviewSize = croppingModel.cameraPreviewSize
            val photoToCroppingType = croppingModel.photoToCroppingType
            val cameraLibraryEnum = croppingModel.cameraLibraryEnum

            when (photoToCroppingType) {
                PhotoToCroppingType.DOCUMENT_RECTANGLE -> {
                    // The rectangle is built from origin plus size: startX 10, startY 20, width
                    // 100 and height 50 give left 10, top 20, right 110 and bottom 70.
                    val rectangleCoordinates = RectF(
                        croppingArea.startX,
                        croppingArea.startY,
                        croppingArea.startX + croppingArea.width,
                        croppingArea.startY + croppingArea.height
                    )

                    // Only auto-capture frames use the preview size and rectangle; any other
                    // capture state ignores the rectangle and just crops the photo to the ratio.
                    if (cameraLibraryEnum is CaptureState.AutoCaptureState) {
                        BitmapProcessor.processCapturedImage(
                            bitmapPhoto,
                            cameraPreviewSize,
                            rectangleCoordinates,
                            ratio,
                            cameraLibraryEnum
                        )
                    } else {
                        BitmapProcessor.cropToAspectRatio(bitmapPhoto, ratio)
                    }
                }

                PhotoToCroppingType.FACE -> {
                    val rectangleCoordinates = RectF(
                        croppingArea.startX,
                        croppingArea.startY,
                        croppingArea.startX + croppingArea.width,
                        croppingArea.startY + croppingArea.height
                    )

                    // Face photos pass true here and no-rectangle documents pass false to the same
                    // call, which is the only difference between these two branches.
                    BitmapProcessor.processMirroredImage(
                        bitmapPhoto,
                        cameraPreviewSize,
                        rectangleCoordinates,
                        true,
                        cameraLibraryEnum
                    )
                }

                PhotoToCroppingType.DOCUMENT_NO_RECTANGLE -> {
                    val rectangleCoordinates = RectF(
                        croppingArea.startX,
                        croppingArea.startY,
                        croppingArea.startX + croppingArea.width,
                        croppingArea.startY + croppingArea.height
                    )

                    BitmapProcessor.processMirroredImage(
                        bitmapPhoto,
                        cameraPreviewSize,
                        rectangleCoordinates,
                        false,
                        cameraLibraryEnum
                    )
                }
            }
        }.await()

        // It stays null unless detection runs. Even then it stays null when the activity is not a
        // DIProvidingBaseActivity or has no manager, since the safe-call chain yields null.
        var glareBlurMessage: Pair<Float, Float>? = null

        val userDetailsService = gallazaMainViewModel.identificationUserDetailsService
        val shouldProcessPhotoUsingBlurAndGlareProcessors = if (userDetailsService != null) {
            // A non-null step is required whenever a user details service exists: the !! runs
            // before the flag is read, so a null step throws here even with checking off.
            val currentDocumentStep = croppingModel.currentDocumentStep!!
            // Detection runs only for the "FRONT" step with the partner's checkBlurAndGlareMobile
            // set; with no user details service it never runs.
            userDetailsService.partnerInfo.checkBlurAndGlareMobile && currentDocumentStep == "FRONT"
        } else {
            false
        }

        if (shouldProcessPhotoUsingBlurAndGlareProcessors) {
            glareBlurMessage = async (kotlinCoroutinesDispatchers.dispatcher()) {
                val diActivity = activity as? DIProvidingBaseActivity
                val blurGlareDetectionManager = diActivity?.blurGlareDetectionManager
                blurGlareDetectionManager?.run {
                    // The detector reads the cropped image, not the original photo, together with
                    // the model's ratio.
                    detect(
                        BitmapPhoto(cropped, 0),
                        croppingModel.ratio
                    )
                }
            }.await()
        }

        // The result carries the cropped and original photos, the step, the model's cropping area,
        // the view model's own cropArea, the capture state, false for the flag the upload path
        // sets true, and the detection pair or null.
        identificationState.value =
            LoadingResult.Success(
                CameraSessionResult.CameraSessionImageResultSize(
                    cropped,
                    croppingModel.bitmapPhoto,
                    croppingModel.currentDocumentStep,
                    croppingModel.croppingArea,
                    this@cropImageCoroutine.cropArea,
                    croppingModel.cameraLibraryEnum,
                    false,
                    glareBlurMessage
                )
            )
    }
}
