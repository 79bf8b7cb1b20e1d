/*
 * Handles a tap on the shutter button. First it tints the button icon and background to their
 * focused colours. If the fragment is attached, it logs the press. Without camera permission, it
 * stops recording and requests permission. If angle detection applies and is not yet capturing, it
 * starts angle detection and returns without taking a picture. Otherwise it stops angle and
 * blur/glare detection, then captures according to the session's capture mode.
 */
package app.sydevio

import android.content.res.ColorStateList
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType as CaptureMode
import app.ui.capture.CaptureState
import documentanalysis.ui.AngleTimeoutTask
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import io.p100.app.R
import java.io.File

internal class TakePictureClickLambda(private val fragment: DocumentCameraPreviewFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {

        fun buttonFocusedColor() {
            val buttonImage = fragment.takePhotoFabIconV2
            ImageViewCompat.setImageTintList(
                buttonImage,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        buttonImage.context,
                        R.color.gallazaDocumentCameraPreviewSessionTakePhotoButtonFocusedTintColor
                    )
                )
            )
        }

        fun takePhotoButtonFocusedBackground() = fragment.takePhotoFabV2
            .setBackgroundTintList(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        fragment.takePhotoFabV2.context,
                        R.color.gallazaDocumentCameraPreviewSessionTakePhotoButtonFocusedBackgroundColor
                    )
                )
            )

        buttonFocusedColor()

        takePhotoButtonFocusedBackground()


        // When the fragment is detached, only the tint change above takes effect.
        if (fragment.activity != null) {
            fragment.loggingUseCase.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "takePicturePressed - ${fragment.currentStep.name}")
            if (!fragment.permissionsDelegateUtil.isCameraPermissionGranted()) {
                // Recording stops and the activity is told a system dialog is open before the
                // request is launched; that cast throws if the activity is not a
                // DIProvidingBaseActivity.
                fragment.stopRecording()
                (fragment.activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen = true
                fragment.permissionsDelegateUtil.requestCameraPermission(fragment.permissionLauncher)
            } else {
                val analyzer = fragment.gallazaMainViewModel.identificationUserDetailsService

                if (analyzer != null && analyzer.isNfcStepAllowed(fragment.currentStep.name)) {
                    val av = fragment.captureOverlayController
                    // A tap while angle detection is already capturing falls through to the
                    // capture below.
                    if (av != null && !av.isCapturing) {
                        // Angle detection runs first; the picture is taken once it has finished
                        av.preview.visibility = View.INVISIBLE
                        av.overlay.visibility = View.INVISIBLE
                        av.desc?.text =
                            av.ctx.getString(R.string.gallaza_document_angle_detection_position_models_description)
                        fragment.activity?.runOnUiThread(AngleTimeoutTask(av, fragment.gallazaMainViewModel.jalnoTixDetectionUseCase.currentAngle, 1))
                        fragment.gallazaMainViewModel.jalnoTixDetectionUseCase.startDetection(true)
                        return
                    }
                }

                // All detection is switched off before either capture path starts. Clearing the
                // timeout handler drops any pending timeout callbacks.
                val controller = fragment.gallazaMainViewModel.jalnoTixDetectionUseCase
                controller.detectionActive.set(false)
                controller.stopDetection()
                controller.timeoutHandler.removeCallbacksAndMessages(null)
                (fragment.activity as? DIProvidingBaseActivity)?.blurGlareDetectionManager?.enabled?.set(false)


                when (fragment.cameraSessionViewModel.captureMode) {
                    CaptureMode.WITH_PICTURE -> {
                        // The capture state is set to AutoCaptureState(0) before the picture
                        // request is issued.
                        fragment.detectionController!!.captureState.value = CaptureState.CameraXCaptureState(CaptureMode.WITH_PICTURE)
                        // The fixed cache file name means each capture overwrites the previous
                        // one. The result goes to DocumentPhotoCallback with the same file.
                        val photoFile = File(fragment.requireContext().cacheDir, "document.jpg")
                        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
                        fragment.cameraUseCase?.takePicture(
                            outputOptions,
                            fragment.cameraExecutor,
                            DocumentPhotoCallback(fragment, photoFile)
                        )
                    }
                    CaptureMode.WITH_FRAMES -> {
                        // Without a frame holder this mode does nothing. Otherwise the handler is
                        // installed before processRequested is raised, so the handler is in place
                        // before processing is requested.
                        val holder = fragment.detectionController
                        if (holder != null) {
                            val processor = holder.analyzer
                            processor.captureCallback = FramePhotoHandler(fragment)
                            processor.captureRequested.set(false)
                            processor.processRequested.set(true)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
