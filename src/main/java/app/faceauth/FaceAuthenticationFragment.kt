/*
 * Photo result screen for face authentication. When its view is created, it binds the host
 * activity's face authentication view model and sets the step to FACE. When onboarding is skipped
 * for face matching, it shows a close icon in place of the back image. Submitting clears the
 * camera states, cancels pending UI work, shows a non-cancelable loading dialog and prepares the
 * cropped photo in the main view model's scope, passing the resulting string to the face
 * authentication use case. The same skip and face matching check decides whether back runs the
 * close dialog use case or posts a close event.
 */
package app.faceauth

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import faceauth2.FaceAuthViewModel
import io.p100.app.R
import kotlinx.coroutines.launch
import app.camera.result.FacePhotoResultFragment
import app.gallaza.viewmodel.PreparePhotoForFaceAuthCoroutine
import app.flow4.Step2 as Step
import androidx.lifecycle.viewModelScope
import photo.BitmapPhoto

/**
 * The host must be FaceAuthenticationActivity, since onViewCreated and handleBackPress cast to it
 * directly.
 */
@StabilityInferred(parameters = 0)
class FaceAuthenticationFragment : FacePhotoResultFragment() {
    /**
     * A single dialog is kept so repeated submits reuse it, and onDestroyView dismisses it.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var faceAuthenticationViewModel: FaceAuthViewModel

    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val faceAuthenticationActivity = activity as FaceAuthenticationActivity
        faceAuthenticationViewModel = faceAuthenticationActivity.faceAuthenticationViewModel
        this.currentStep = Step.SimpleStep("FACE")

        val settings =
            gallazaMainViewModel
                .gallazaSettings
                .faceAuthenticationInitialization
                .gallazaFaceAuthUISettings

        // Both conditions must hold; handleBackPress repeats the same check to pick its close
        // path.
        if (
            settings.skipOnBoardingView &&
            gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.FACE_MATCHING
        ) {
            backImage.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
    }

    /**
     * External capture follows the isFaceAuthentication flag in the face authentication settings.
     */
    override fun isExternalCaptureEnabled(): Boolean =
        gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication

    override fun submitPhoto() {
        // Both the face and photo states are reset before the submission starts.
        cameraCroppingViewModel.faceState.value = null
        cameraCroppingViewModel.photoState.value = null

        // Passing null removes every pending callback and message on the handler.
        uiHandler?.removeCallbacksAndMessages(null)

        // A new dialog is built only when none exists or the current one is not showing, so
        // dialogs do not stack.
        if (loadingDialog == null || loadingDialog?.isShowing != true) {
            loadingDialog =
                AlertDialog
                    .Builder(requireContext(), R.style.GallazaStyleAlertDialog)
                    .setView(layoutInflater.inflate(R.layout.gallaza_dialog_glare_blur_loading_v2, null))
                    .create()
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }

        if (croppingViewModel.photo != null) {
            val gallazaMainViewModel = gallazaMainViewModel
            // This runs in the view model's scope, so it can finish after the view is gone; the
            // safe cast then skips the use case if no FaceAuthenticationActivity is attached.
            gallazaMainViewModel.viewModelScope.launch(
                block = PreparePhotoForFaceAuthCoroutine(
                    gallazaMainViewModel,
                    BitmapPhoto.Builder(croppingViewModel.photo!!),
                    { photo: String ->
                        (activity as? FaceAuthenticationActivity)?.let { faceAuthActivity ->
                            faceAuthenticationViewModel.faceAuthUseCase(
                                faceAuthActivity,
                                photo,
                                cameraCroppingViewModel.analysisData,
                            )
                        }
                    },
                    null,
                ),
            )
        } else {
            // Without a cropped photo, submission falls back to the parent behaviour.
            super.submitPhoto()
        }
    }

    override fun handleBackPress() {
        val settings =
            gallazaMainViewModel
                .gallazaSettings
                .faceAuthenticationInitialization
                .gallazaFaceAuthUISettings

        if (
            settings.skipOnBoardingView &&
            gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.FACE_MATCHING
        ) {
            (activity as FaceAuthenticationActivity)
                .closeFaceAuthenticationAlertDialogUseCase
                .run()
        } else {
            // Otherwise the view model receives a close event.
            faceAuthenticationViewModel.closeEvent.value = Event(true)
        }
    }

    override fun resetRetakeEvent() {
        // Resetting the retake posts a skip event of false.
        faceAuthenticationViewModel.skipEvent.value = Event(false)
    }
}
