/*
 * Watches the view model's background LiveData once onConfirm runs, using the activity as
 * lifecycle owner. On each false emission it cancels the inactivity timer. If the timer had no
 * time left while a camera, photo result or confirmation fragment is present, it either calls the
 * navigation listener or writes false to the isFaceAuthEnabled flag.
 */
package app.flow

import faceauth2.FaceAuthViewModel
import usecases.RemoveFragmentsBySDKRequirementsUseCase
import androidx.fragment.app.FragmentManager
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity

class CameraStateObserverStep(
    private val activity: DIProvidingBaseActivity,
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val fragmentManager: FragmentManager,
    private val removeFragmentsUseCase: RemoveFragmentsBySDKRequirementsUseCase,
    faceAuthenticationViewModel: FaceAuthViewModel,
    private val navigateAfterBackgroundEventUseCase: NavigationListener
) : ConfirmListener {
    override fun onConfirm() {
        // Each call registers a new observer, so calling onConfirm twice would run this block
        // twice per emission.
        gallazaMainViewModel.appLifecycleHolder.foregroundListener.appIsInBackgroundLiveData.observe(activity) {
            // Only an explicit false runs the block; true and null emissions are ignored.
            if (it == false) {
                // cancel the session timer
                gallazaMainViewModel.inactivityTimer.timer.cancel()

                // True when remainingMillis is zero or negative, e.g. 0L or -500L; 1L or more
                // skips everything below.
                val userPressedBack =
                    gallazaMainViewModel.inactivityTimer.remainingMillis <= 0L

                if (userPressedBack) {
                    // only react while a camera, result or confirmation screen is shown outside face authentication
                    val shouldNavigateBack = with(fragmentManager) {
                        findFragmentByTag("DocumentsCameraSessionFragment") != null
                                || findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT") != null
                                || findFragmentByTag("DOCUMENT_PHOTO_RESULT_FRAGMENT") != null
                                || findFragmentByTag("FACE_CAMERA_RESULT_FRAGMENT") != null
                                || findFragmentByTag("ConfirmationFragment") != null
                                || findFragmentByTag("FaceAuthenticationFaceCameraFragment") != null
                                || findFragmentByTag("FaceAuthenticationFacePhotoResultFragment") != null
                    } && !gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication

                    if (!shouldNavigateBack) {
                        // Leaves only this emission; the observer stays registered for later ones.
                        return@observe
                    }

                    val isHandlingFaceAuthEnabled = gallazaMainViewModel.uiStateFlags.isFaceAuthEnabled
                    // A null flag counts as not false and takes the else branch, which sets it to
                    // false.
                    if (isHandlingFaceAuthEnabled.value == false) {
                        if (!activity.cameraPermissionSystemDialogOpen) {
                            navigateAfterBackgroundEventUseCase.onNavigate()
                        } else {
                            isHandlingFaceAuthEnabled.value = false
                        }
                    } else {
                        isHandlingFaceAuthEnabled.value = false
                    }
                }
            }
        }
    }
}
