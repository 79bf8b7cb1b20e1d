/*
 * Reacts to a face-detected signal by resetting the face capture state and restarting recording
 * after 100 ms; null or false is ignored.
 */
package app.camera

import android.view.View
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

internal class FaceDetectedHandler(
    private val fragment: FaceCaptureFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(faceDetected: Boolean?) {
        if (faceDetected != true) return

        // With face capture enabled, earlier photos are cleared and FaceNotDetected is passed to
        // onDetectionResult; otherwise the camera is released.
        if (fragment.isFaceCaptureEnabled() == true) {
            fragment.gallazaMainViewModel.cameraSessionController?.clearPhotos()

            // The capture buttons are hidden when the face step is finished with progress above 0,
            // or when auto capture is on and upload is disabled.
            if (fragment.gallazaMainViewModel.faceCameraState.isFinished &&
                fragment.gallazaMainViewModel.faceCameraState.progress > 0
            ) {
                fragment.takePhotoFabV2.visibility = View.GONE
                fragment.takePhotoFabIconV2.visibility = View.GONE
            }

            if (fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.autoFaceCapture == true) {
                if (fragment.gallazaMainViewModel.cameraSessionController?.isUploadEnabled() == false) {
                    fragment.takePhotoFabV2.visibility = View.GONE
                    fragment.takePhotoFabIconV2.visibility = View.GONE
                }
            }


            fragment.onDetectionResult(FaceDetectionResultModel.FaceNotDetected)
        } else {
            fragment.cameraCroppingViewModel.releaseCamera()
        }


        // Recording always stops and the step is logged, whichever branch ran.
        fragment.stopRecording()
        fragment.gallazaMainViewModel.stepPhotoArchiver?.logStep(fragment.currentStep.name)
        // After 100 ms, recording restarts only if permission is granted and face capture is
        // enabled; without permission, the request goes out again instead.
        fragment.mainHandler.postDelayed({
            if (fragment.permissionsGranted) {
                if (fragment.isFaceCaptureEnabled() == true) {
                    fragment.startRecording()
                }
            } else {
                (fragment.activity as DIProvidingBaseActivity).cameraPermissionSystemDialogOpen =
                    true
                fragment.permissionsDelegateUtil.requestPermissions(fragment.cameraPermissionRequest)
            }
        }, 100L)
    }
}
