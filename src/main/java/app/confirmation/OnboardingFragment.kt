/*
 * Runs the onboarding screen shown before a capture step. It binds the layout views, attaches
 * click handlers and observers to the activity's flow view model and a fragment-scoped
 * confirmation view model, and plays a looping instruction video picked from the current step. The
 * flow view model's current step string decides four things: the video, the back-button icon,
 * where back navigation goes and whether face liveness starts. onViewCreated must run before the
 * video callback or the companion helpers, because they read lateinit view models that it assigns.
 * Liveness outcomes arrive through zoomSessionResponse and become dialog actions or a failed
 * validation result.
 */
package app.confirmation

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.authflow.ValidationDialogs
import app.camera.presentation.CameraViewModel
import app.camerasession.state.PhotoValidationStep
import app.camerasession.state.ValidationResult
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.liveness.LivenessViewModel
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.ui.liveness.LivenessResult
import app.confirmation.viewmodel.ConfirmationViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.features.confirmation.domain.models.BackNavigationFromConfirmationViewEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.observeOnce
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import gallaza.steps.adapters.InstructionStepAdapter
import io.p100.app.R
import java.io.IOException
import ui.click.bind

/**
 * Fragment for onboarding view.
 *
 * Displays start instructions and steps to follow in order to proceed with identification.
 * Additionally it retrieves information needed to display relevant instructions
 */
class OnboardingFragment : GallazaAppBarFragmentAlt(), LivenessCheckProcessorDelegate,
    TextureView.SurfaceTextureListener {

    /**
     * Rebuilt by initValidationDialog on each view creation; onDestroy dismisses its result and
     * loading dialogs when they exist.
     */
    @JvmField var validationDialogs: ValidationDialogs? = null

    /**
     * Enabled from construction, so while registered it takes every system back press and sends it
     * to handleBackPress instead of popping the fragment.
     */
    inner class BackPressedCallback : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPress(this@OnboardingFragment)
        }
    }

    /**
     * A single instance is kept so getBackPressedCallback returns the same callback object on
     * every call.
     */
    val backPressedCallback16 = BackPressedCallback()

    override fun getBackPressedCallback(): OnBackPressedCallback = backPressedCallback16

    /**
     * Inflates without attaching to the container; the framework attaches the view, and
     * onViewCreated does all binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.gallaza_fragment_onboarding_v2, container, false)

    internal lateinit var iFNavigator: InstructionStepAdapter
    lateinit var gallazaMainViewModel: GallazaFlowViewModel
    internal lateinit var confirmationViewModel: ConfirmationViewModel
    lateinit var cameraSessionViewModel: CameraViewModel
    lateinit var livenessesViewModel: LivenessViewModel

    /**
     * Copied from the flow view model in onViewCreated; every log call goes through the null-safe
     * operator, so nothing is logged before that or when the handler is null.
     */
    internal var logger: GallazaInternalLoggingHandlerUseCase? = null

    lateinit var backButton: ImageView

    var languageSelectionButton: AppCompatImageView? = null
    lateinit var instructionsHeaderTitle: TextView
    lateinit var instructionsHeaderDescription: TextView
    var instructionsTitle: TextView? = null
    var rvInstructionSteps: RecyclerView? = null
    lateinit var onBoardingContinueButton: Button
    /**
     * Created anew each time the texture surface becomes available and released and nulled when
     * the surface is destroyed; onDestroy releases whatever player remains.
     */
    var mediaPlayer: MediaPlayer? = null
    var centerOnBoardingIcon: ImageView? = null
    var videoLayout: ConstraintLayout? = null
    var instructionsVideoTextureView: TextureView? = null
    var loadingProgressBar: ProgressBar? = null
    /**
     * Cancelled in onDestroy so a running animation does not outlive the fragment.
     */
    var progressBarAnimator: ObjectAnimator? = null

    //*************************************************************************************************
    // region Lifecycle methods

    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to the activity, so liveness status is shared with other fragments of that
        // activity, while the confirmation view model on the next line lives and dies with this
        // fragment.
        livenessesViewModel = ViewModelProvider(requireActivity()).get(LivenessViewModel::class.java)
        confirmationViewModel = ViewModelProvider(this).get(ConfirmationViewModel::class.java)
        // These casts assume the host activity is both an GallazaMainActivity and a
        // DIProvidingBaseActivity; any other host throws ClassCastException.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        cameraSessionViewModel = (activity as DIProvidingBaseActivity).cameraCroppingViewModel
        logger = gallazaMainViewModel.gallazaLoggingHandler

        // binding
        backButton = view.findViewById(R.id.gallaza_imageview_common_back_button)
        instructionsHeaderTitle = view.findViewById(R.id.gallaza_textview_common_information_title)
        instructionsHeaderDescription = view.findViewById(
            R.id.gallaza_textview_common_information_description
        )
        rvInstructionSteps = view.findViewById(R.id.gallaza_recyclerview_onboarding_view_instruction_steps)
        onBoardingContinueButton = view.findViewById(R.id.gallaza_button_onboarding_view_begin_identification)
        instructionsVideoTextureView = view.findViewById(R.id.gallaza_texture_view_instructions_video_player)
        instructionsTitle = view.findViewById(R.id.gallaza_tv_instructions_title)
        centerOnBoardingIcon = view.findViewById(R.id.gallaza_iv_center_onboarding_icon)
        loadingProgressBar = view.findViewById(R.id.gallaza_instructions_progressBar)
        videoLayout = view.findViewById(R.id.gallaza_constraintlayout_video_onboarding_layout)

        // Both handlers receive the fragment itself and act on its fields.
        backButton.bind(OnBoardingBackButtonClickHandler(this))
        onBoardingContinueButton.bind(OnBoardingContinueClickHandler(this))

        languageSelectionButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)
        // The button is shown only when the flow requires language selection; otherwise it keeps
        // the visibility set in the layout.
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageSelectionButton?.visibility = View.VISIBLE
        }

        // On the FRONT step, when back resolves to CloseSDK, the back icon becomes a close icon,
        // matching handleBackPress, which confirms closing in that same case.
        if (gallazaMainViewModel.currentStep() == Step.FRONT.jsonName
            && gallazaMainViewModel.handleBackActionFromOnBoardingViewUseCase.resolveBackNavigation() == BackNavigationFromConfirmationViewEnum.CloseSDK) {
            backButton.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
        languageSelectionButton?.let {
            it.bind(StartVerificationClickHandler(this))
        }

        // The "**x**" placeholder in the string resource is stripped, so the first label carries
        // no count; later labels come from the buttonState observer.
        onBoardingContinueButton.text =
            getString(R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2)
                .replace("**x**", "")

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added afresh on the next onViewCreated without piling up.
        confirmationViewModel.buttonState.observe(viewLifecycleOwner, EventObserver(ContinueButtonStateRenderer(this)))
        gallazaMainViewModel.mainState.currentStepState.observe(viewLifecycleOwner, CameraOnBoardingStateObserver(this))

        // Receives null when there is no user details service or no partner info.
        applyPartnerInfo(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo, view)

        // This must run after gallazaMainViewModel is assigned, because the dialogs are built from
        // it and from the view lifecycle.
        initValidationDialog()
    }

    private fun initValidationDialog() {
        // Tied to viewLifecycleOwner so the dialog observers end with the view; the second
        // callback closes the SDK through the activity, which it casts without a check.
        validationDialogs = ValidationDialogs(requireContext(), viewLifecycleOwner, getLayoutInflater(), gallazaMainViewModel).also {
            it.observeResults(ZoomSuccessHandler(this), { (activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm() })
        }
    }

    /**
     * Method to handle when [OnboardingFragment] is destroyed
     */
    override fun onDestroy() {
        super.onDestroy()

        progressBarAnimator?.cancel()

        mediaPlayer?.release()

        validationDialogs?.let {
            it.resultDialog?.dismiss()
            it.loadingDialog?.dismiss()
        }

        logger?.logEvent(GallazaLoggingTypeEnum.ONBOARDING.tag, "onDestroy")
    }

    override fun onResume() {
        super.onResume()
        logger?.logEvent(GallazaLoggingTypeEnum.ONBOARDING.tag, "onResume")
    }

    // endregion Lifecycle methods
    //*************************************************************************************************

    //*************************************************************************************************
    // region SurfaceTextureListener methods

    override fun onSurfaceTextureAvailable(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Each of the four caught exception types is logged under the camera session tag and
        // swallowed, so a failed video leaves the screen without playback instead of crashing.
        try {
            // Releases any player left from an earlier surface before creating the next one, so
            // repeated availability callbacks do not pile up native players.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()

            // FACE picks between two face videos by the partner zoomLiveliness flag (only true
            // counts; null acts as false); other steps get the NFC video when NFC is allowed for
            // that step, else the camera video. Example: step FRONT with NFC allowed gives the NFC
            // video.
            val instructionVideoUri = if (gallazaMainViewModel.currentStep() == Step.FACE.jsonName) {
                if(gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.zoomLiveliness == true) {
                    Uri.parse(
                        "android.resource://" + requireContext().packageName + "/" + R.raw.gallaza_face_check_instruction_video_2_v2
                    )
                } else {
                Uri.parse(
                    "android.resource://" + requireContext().packageName + "/" + R.raw.gallaza_face_check_instruction_video_v2
                )
                }
            } else if (gallazaMainViewModel.identificationUserDetailsService?.isNfcStepAllowed(gallazaMainViewModel.currentStep()!!) == true) {
                Uri.parse(
                    "android.resource://" + requireContext().packageName + "/" + R.raw.gallaza_nfc_onboarding_instruction_video_v2
                )
            } else {
                Uri.parse(
                    "android.resource://" + requireContext().packageName + "/" + R.raw.gallaza_camera_onboarding_instruction_video_v2
                )
            }
            mediaPlayer?.setDataSource(requireContext(), instructionVideoUri)
            // The player draws into a Surface that wraps the texture passed to this callback.
            mediaPlayer?.setSurface(Surface(surfaceTexture))

            mediaPlayer?.isLooping = true
            // prepareAsync returns at once; playback begins in the prepared listener, and the
            // looping flag set above makes the clip repeat.
            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener { it.start() }
        } catch (error: IllegalArgumentException) {
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - " + error.message)
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - " + error.stackTrace)
        } catch (error: SecurityException) {
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - " + error.message)
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - " + error.stackTrace)
        } catch (error: IllegalStateException) {
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - " + error.message)
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - " + error.stackTrace)
        } catch (error: IOException) {
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionError - " + error.message)
            logger?.logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "instructionTrace - " + error.stackTrace)
        }
    }

    override fun onSurfaceTextureSizeChanged(
        p0: SurfaceTexture,
        p1: Int,
        p2: Int
    ) {
        // no-op
    }

    /**
     * Returning true tells the TextureView to release the SurfaceTexture itself; the player drawing
     * to it is released here first.
     */
    override fun onSurfaceTextureDestroyed(p0: SurfaceTexture): Boolean {
        // Nulling the field keeps onDestroy and the next availability callback from releasing the
        // same player a second time.
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {
        // no-op
    }

    // endregion SurfaceTextureListener methods
    //*************************************************************************************************

    override fun zoomSessionResponse(livenessSessionResponseState: LivenessResult) {
        // Every branch reaches the liveness processor through an as? cast and ?. calls, so nothing
        // happens when the host is not GallazaMainActivity or the processor is null. Result types
        // not tested by this chain also do nothing.
        if (livenessSessionResponseState is LivenessResult.NotSuccessfulNeedsRetry) {
            (activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.showErrorDialog(
                livenessSessionResponseState.errorMessageId
            )
        } else if (livenessSessionResponseState is LivenessResult.Successful) {
            (activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()

            // Only an enrollment response whose success is exactly false publishes a Failure; a
            // null response, or success of true or null, leaves validationResult unchanged.
            livenessSessionResponseState.enrollmentResponse?.let {
                if (it.success == false) {
                    gallazaMainViewModel.validationResult.value = ValidationResult.Failure(
                        errorMessage = it.errorMessage,
                        canContinue = it.canContinue,
                        canRetry = it.canRetry,
                        errorIdentifier = it.errorIdentifier?.let { identifier ->
                            try {
                                // valueOf throws for a name the enum lacks, and the catch maps
                                // that to null. Example: an unknown identifier string yields a
                                // Failure whose errorIdentifier is null.
                                PhotoValidationErrorIdentifierEnum.valueOf(identifier)
                            } catch (e: Exception) { null }
                        },
                        photoValidationStepType = PhotoValidationStep.Liveness
                    )
                }
            }
        } else if (livenessSessionResponseState is LivenessResult.NotInitialized) {
            // no action
        } else if (livenessSessionResponseState is LivenessResult.NotSuccessfulWithoutRetries) {
            (activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.dismissLoadingDialog()
            (activity as? GallazaMainActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
        }
    }
    /**
     * These helpers take the fragment as a parameter and read its view models, so they are only
     * valid after onViewCreated.
     */
    companion object {
        /**
         * Starts zoom 3D liveliness check if needed.
         */
        @JvmStatic
        fun startZoomLiveness(fragment: OnboardingFragment) {
            // The zoom path needs both the partner flag set to true and the FACE step. It marks
            // the face check inactive and waits once for the liveness status, and the return skips
            // the navigation below.
            if (fragment.gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.zoomLiveliness == true) {
                if (fragment.gallazaMainViewModel.currentStep() == Step.FACE.jsonName) {
                    fragment.gallazaMainViewModel.setFaceCheckActive(false)
                    fragment.livenessesViewModel.zoomStatusLiveData.observeOnce(
                        fragment.viewLifecycleOwner,
                        LivenessResultObserver(fragment)
                    )
                    return
                }
            }

            // Without zoom, FACE emits a showFaceCameraSession event and any other step marks the
            // face check active. Example: zoomLiveliness null on FACE leads to the face camera
            // session.
            if (fragment.gallazaMainViewModel.currentStep() == Step.FACE.jsonName) {
                fragment.gallazaMainViewModel.navigation.showFaceCameraSession.value = (Event(true))
            } else {
                fragment.gallazaMainViewModel.setFaceCheckActive(true)
            }
        }

        /* Handles back navigation. */
        @JvmStatic
        fun handleBackPress(fragment: OnboardingFragment) {
            // Only the FRONT step resolves a back target; any other step asks the DI activity to
            // offer restarting authentication.
            if (fragment.gallazaMainViewModel.currentStep() == Step.FRONT.jsonName) {
                val backFlow = fragment.gallazaMainViewModel.handleBackActionFromOnBoardingViewUseCase.resolveBackNavigation()

                // Enum values not matched here fall to the empty else branch, so a back press then
                // does nothing.
                when (backFlow) {
                    BackNavigationFromConfirmationViewEnum.NavigateToCountrySelection -> {
                        fragment.gallazaMainViewModel.showCountrySelection(true)
                    }
                    BackNavigationFromConfirmationViewEnum.NavigateToDocumentSelection -> {
                        fragment.gallazaMainViewModel.navigation.navigateToDocumentSelection()
                    }
                    BackNavigationFromConfirmationViewEnum.CloseSDK -> {
                        (fragment.activity as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
                    }
                    BackNavigationFromConfirmationViewEnum.NavigateToProviderSelection -> {
                        // Wrapped in Event like the other navigation requests set here.
                        fragment.gallazaMainViewModel.navigation.navigateToProviderSelection.value = (Event(true))
                    }
                    BackNavigationFromConfirmationViewEnum.NavigateToQuestionnaire -> {
                        fragment.gallazaMainViewModel.navigation.navigateToQuestionnaire.value = (Event(true))
                    }
                    else -> {}
                }
            } else {
                (fragment.activity as DIProvidingBaseActivity).restartAuthenticationDialogUseCase.onRestart()
            }
        }
    }
}
