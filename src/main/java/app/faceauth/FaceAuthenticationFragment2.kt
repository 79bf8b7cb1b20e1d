/*
 * Shows the onboarding screen that comes before face authentication: a title and description, a
 * looping instruction video, a list of capture instructions, and a continue button that counts
 * down before it can be pressed. The activity provides the shared view models, logging and
 * liveness objects, and onViewCreated reads them from it before wiring the views. When continue is
 * tapped, startLivenessCheck either attaches the liveness processor with this fragment as its
 * delegate, whose results arrive in zoomSessionResponse, or posts a result event for face
 * matching. The video player is created when the TextureView surface becomes available and is
 * released when the surface or the fragment is destroyed.
 */
package app.faceauth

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
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.api.response.FaceAuthenticationStatus
import com.gallaza.gallazaSdk.api.ui.StaticCameraOnBoardingComposeViewResources
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.features.confirmation.consts.ConstsOnBoardingView
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingButtonTitles
import com.gallaza.gallazaSdk.features.confirmation.ui.uiviewmodel.OnBoardingCenterImageUIViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.features.confirmation.ui.state.CameraOnBoardingScreenButtonState
import io.p100.app.R
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.appbar.GallazaAppBarFragmentAlt
import app.ui.liveness.LivenessResult
import app.ui.capture.CaptureInstructionsProvider
import app.gallaza.viewmodel.GallazaFlowViewModel
import faceauth2.FaceAuthViewModel
import identity.ui.IdentificationStepTextViewModel
import gallaza.steps.adapters.InstructionStepAdapter
import messages.FailureMessageBuilder
import ui.click.bindClick

internal class FaceAuthenticationFragment2 : GallazaAppBarFragmentAlt(), LivenessCheckProcessorDelegate,
    TextureView.SurfaceTextureListener {

    /**
     * Built in onViewCreated from the same capture instructions used for the onboarding state.
     */
    private lateinit var onBoardingInstructionRecyclerViewAdapter: InstructionStepAdapter
    /**
     * Taken from the main view model in onViewCreated; it stays null until then, so lifecycle
     * logging before that point is skipped.
     */
    private var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    private lateinit var backButton: ImageView
    private var languageButton: ImageView? = null // Optional button used for language selection
    private lateinit var onBoardingTitle: TextView
    private lateinit var onBoardingDescription: TextView

    private var instructionsTitle: TextView? = null
    private var instructionSteps: RecyclerView? = null
    /**
     * Its text changes with the countdown, and it is enabled by the countdown, by
     * buttonStateEvent, or disabled when tapped.
     */
    lateinit var onBoardingContinueButton: Button

    /**
     * Created in onSurfaceTextureAvailable and released in onSurfaceTextureDestroyed or onDestroy;
     * nullable so a release can run more than once without failing.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var centerIcon: ImageView? = null
    private var videoLayout: ConstraintLayout? = null
    private var videoTexture: TextureView? = null
    private var progressBar: ProgressBar? = null

    private var animator: ObjectAnimator? = null


    private lateinit var gallazaMainViewModel: GallazaFlowViewModel
    /**
     * Obtained from the hosting FaceAuthenticationActivity, so both fragment and activity work on
     * the same instance.
     */
    lateinit var faceAuthenticationViewModel: FaceAuthViewModel

    /**
     * Back presses open the close-confirmation dialog instead of popping the fragment.
     */
    override fun getBackPressedCallback(): OnBackPressedCallback = CloseAlertBackCallback()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.gallaza_fragment_face_authentication_initial_view_v2, container, false)

    /**
     * Releases the player here as well, in case the surface was not destroyed first.
     */
    override fun onDestroy() {
        super.onDestroy()
        animator?.cancel()
        mediaPlayer?.release()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Intial - onDestroy")
    }

    /**
     * Detaches the liveness processor that startLivenessCheck attached, so it does not outlive the
     * view it was bound to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as FaceAuthenticationActivity).nullableLivenessCheckProcessor?.detach()
    }

    @ExperimentalUnitApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each of these casts assumes the host is a FaceAuthenticationActivity; any other host
        // throws ClassCastException.
        gallazaMainViewModel = (activity as FaceAuthenticationActivity).gallazaMainViewModel
        faceAuthenticationViewModel = (activity as FaceAuthenticationActivity).faceAuthenticationViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler


        // A retry event switches the screen to its failure texts.
        faceAuthenticationViewModel.retryEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                showFailedResult()
            })

        languageButton = view.findViewById(R.id.gallaza_imageview_language_selection_button)
        backButton = view.findViewById(R.id.gallaza_imageview_common_back_button)
        onBoardingTitle = view.findViewById(R.id.gallaza_textview_common_information_title)
        onBoardingDescription = view.findViewById(R.id.gallaza_textview_common_information_description)
        instructionSteps = view.findViewById(R.id.gallaza_recyclerview_onboarding_view_instruction_steps)
        onBoardingContinueButton = view.findViewById(R.id.gallaza_button_onboarding_view_begin_identification)

        videoTexture = view.findViewById(R.id.gallaza_texture_view_instructions_video_player)
        instructionsTitle = view.findViewById(R.id.gallaza_tv_instructions_title)
        centerIcon = view.findViewById(R.id.gallaza_iv_center_onboarding_icon)
        progressBar = view.findViewById(R.id.gallaza_instructions_progressBar)
        videoLayout = view.findViewById(R.id.gallaza_constraintlayout_video_onboarding_layout)
        if (gallazaMainViewModel.isLanguageSelectionNeeded) {
            languageButton?.visibility = View.VISIBLE
        }

        // Until the first countdown tick, the placeholder in the disabled title is replaced with
        // nothing, so no number is shown.
        onBoardingContinueButton.text =
            getString(R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2)
                .replace("**x**", "")
        backButton.bindClick { showAlertDialog() }
        onBoardingContinueButton.bindClick { onContinueClicked() }
        languageButton?.bindClick { gallazaMainViewModel.navigation.requestLanguageSelection(true) }
        // Enabled or disabled state from the view model applies to the back, language and continue
        // buttons together.
        faceAuthenticationViewModel.buttonStateEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                handleButtonState(it == CameraOnBoardingScreenButtonState.Enabled)
            }
        )

        // When a liveness response is already stored, the screen starts with the failure title and
        // description; otherwise it uses the default preview texts, given as resource ids.
        val livenessResponse = gallazaMainViewModel.diProvider.faceAuthConfig.livenessResponse
        faceAuthenticationViewModel.screenState.let {
            if (livenessResponse != null) {
                it.value = IdentificationStepTextViewModel.AdditionalStepTextDefined(
                    FailureMessageBuilder.buildFailureTitle(
                        requireContext(),
                        gallazaMainViewModel
                    ),
                    getString(R.string.gallaza_face_authentication_results_failed_description)
                )
            } else {
                it.value = IdentificationStepTextViewModel.StepTextDefined(
                    R.string.gallaza_face_camera_preview_title_v2,
                    R.string.gallaza_face_camera_preview_session_description_v2
                )
            }
        }

        val livenessInstructionsHoldDuration: Int =
            ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration


        val onboardingViewState = StaticCameraOnBoardingComposeViewResources(
            title = faceAuthenticationViewModel.screenState,
            documentCenterImageUiViewModel = OnBoardingCenterImageUIViewModel.DocumentVideo(
                Uri.parse(
                    "android.resource://" + requireContext().packageName + "/" + if (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS) {
                        R.raw.gallaza_instructions_liveness_generic
                    } else {
                        R.raw.gallaza_instructions_face_generic
                    }
                ),
                ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration,
                if (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS) {
                    Step.LIVENESS.jsonName
                } else {
                    "FACE"
                },
                false
            ),
            instructionDescriptionsTitle = getString(R.string.gallaza_camera_static_onboarding_view_face_instructions_title),
            instructionDescriptionsList = CaptureInstructionsProvider.buildInstructions(
                context = requireContext(),
                currentStep = Step.FACE.jsonName,
                useLivenessInstructions = gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS,
                isTrustedPartner = false
            ),
            buttonTitle = OnBoardingButtonTitles(
                disabledButtonTitle = getString(R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2)
                    .replace("**x**", livenessInstructionsHoldDuration.toString()),
                enabledButtonTitle = getString(R.string.gallaza_camera_onboarding_view_continue_button_title_v2)
            ),
            buttonAction = { onContinueClicked() },
        )

        // A FAILED stored result overrides the screen state and shows the failure texts; otherwise
        // the state set above is shown.
        if (faceAuthenticationViewModel.storeFaceAuthenticationCallbackStatusImpl.result.faceAuthenticationStatus == FaceAuthenticationStatus.FAILED) {
            showFailedResult()
        } else {
            when (val screenState = faceAuthenticationViewModel.screenState.value) {
                is IdentificationStepTextViewModel.StepTextDefined -> {
                    onBoardingTitle.text = getString(screenState.resTitle)
                    onBoardingDescription.text = getString(screenState.resDescriptionFullPart)
                }
                is IdentificationStepTextViewModel.AdditionalStepTextDefined -> {
                    onBoardingTitle.text = screenState.resTitle
                    onBoardingDescription.text = screenState.resDescriptionFullPart
                }
                else -> {}
            }
            instructionsTitle?.text = onboardingViewState.instructionDescriptionsTitle
        }

        // Counts down the waiting time shown on the continue button
        viewLifecycleOwner.lifecycleScope.launch {
            repeat(livenessInstructionsHoldDuration) {
                delay(1000)
                // With a duration of 5, the ticks after 1 to 5 seconds give 4, 3, 2, 1 and 0; the
                // last tick already enables the button, and the call after the loop makes sure it
                // ends enabled.
                val waitLength =
                    ConstsOnBoardingView.cameraOnBoardingLivenessWaitingDuration - it - 1
                onContinueButtonStateChange(waitLength)
            }
            onContinueButtonStateChange(0)
        }

        val instructions = CaptureInstructionsProvider.buildInstructions(
            context = requireContext(),
            currentStep = Step.FACE.jsonName,
            useLivenessInstructions = gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS,
            isTrustedPartner = false
        )

        // The instructions are copied into an ArrayList of CharSequence for the adapter.
        onBoardingInstructionRecyclerViewAdapter = InstructionStepAdapter(ArrayList<CharSequence>(instructions))
        val layoutManager = LinearLayoutManager(activity)
        instructionSteps?.adapter = onBoardingInstructionRecyclerViewAdapter
        instructionSteps?.layoutManager = layoutManager
        // Nested scrolling is off and the touch listener returns false, so the listener never
        // consumes a touch and scrolling is left to the enclosing layout.
        instructionSteps?.isNestedScrollingEnabled = false
        instructionSteps?.setOnTouchListener { _, _ ->
            false
        }

        // Setting the listener makes onSurfaceTextureAvailable start the video once the surface is
        // ready.
        videoTexture?.surfaceTextureListener = this
        centerIcon?.visibility = View.INVISIBLE
        videoLayout?.visibility = View.VISIBLE
        backButton.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)


    }


    /**
     * Sets both the view model state and the visible texts, so the failure texts stay after the
     * view is rebuilt, since onViewCreated reads screenState again.
     */
    fun showFailedResult() {
        faceAuthenticationViewModel.screenState.value =
            IdentificationStepTextViewModel.AdditionalStepTextDefined(
                FailureMessageBuilder.buildFailureTitle(
                    requireContext(),
                    gallazaMainViewModel
                ),
                getString(R.string.gallaza_face_authentication_results_failed_description)
            )

        onBoardingTitle.text = FailureMessageBuilder.buildFailureTitle(
            requireContext(),
            gallazaMainViewModel
        )
        onBoardingDescription.text =
            getString(R.string.gallaza_face_authentication_results_failed_description)

    }

    /**
     * The dialog is run by a use case owned by the activity.
     */
    private fun showAlertDialog() {
        (activity as FaceAuthenticationActivity).closeFaceAuthenticationAlertDialogUseCase.run()
    }

    /**
     * Back, language and continue are switched together so the user cannot leave or change
     * language while continue is locked.
     */
    private fun handleButtonState(isEnabled: Boolean) {
        backButton.isEnabled = isEnabled
        languageButton?.isEnabled = isEnabled
        onBoardingContinueButton.isEnabled = isEnabled
    }

    /**
     * Any value above zero shows the disabled title with the seconds filled in; zero or below
     * shows the enabled title and enables the button.
     */
    private fun onContinueButtonStateChange(secondLeft: Int) {
        if (secondLeft > 0) {
            onBoardingContinueButton.text =
                getString(R.string.gallaza_camera_onboarding_view_continue_disabled_button_title_v2)
                    .replace("**x**", secondLeft.toString())
        } else {
            onBoardingContinueButton.text =
                getString(R.string.gallaza_camera_onboarding_view_continue_button_title_v2)
            onBoardingContinueButton.isEnabled = true
        }
    }

    override fun onResume() {
        super.onResume()
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.FACEAUTHENTICATION.tag, "Initial - onResume")
    }

    /**
     * All three buttons are disabled before the check starts, so a second tap cannot start it
     * again; handleButtonState enables them again through buttonStateEvent.
     */
    private fun onContinueClicked() {
        backButton.isEnabled = false
        languageButton?.isEnabled = false
        onBoardingContinueButton.isEnabled = false
        startLivenessCheck()
    }

    /**
     * Only ACTIVE_LIVENESS and FACE_MATCHING do anything; any other method leaves the buttons
     * disabled by onContinueClicked.
     */
    internal fun startLivenessCheck() {
        when (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod) {
            FaceAuthenticationMethod.ACTIVE_LIVENESS -> {
                // The liveness SDK is set up (its licence, its session streams) before the check is attached.
                (activity as FaceAuthenticationActivity).jalvoLiaLivenessUseCaseProvider.startLiveness()
                (activity as FaceAuthenticationActivity).livenessCheckProcessor?.attach(
                    viewLifecycleOwner,
                    this
                )
            }
            // Face matching posts a true result event for an observer of resultEvent to act on.
            FaceAuthenticationMethod.FACE_MATCHING -> {
                faceAuthenticationViewModel.resultEvent.value = Event(true)
            }
            else -> {}
        }
    }

    /**
     * Called by the liveness processor attached in startLivenessCheck; the safe casts turn each
     * branch into a no-op if the activity is gone or of another type.
     */
    override fun zoomSessionResponse(livenessSessionResponseState: LivenessResult) {
        when (livenessSessionResponseState) {
            is LivenessResult.NotSuccessfulNeedsRetry -> {
                (activity as? FaceAuthenticationActivity)?.nullableLivenessCheckProcessor?.showErrorDialog(
                    errorMessage = livenessSessionResponseState.errorMessageId
                )
            }
            is LivenessResult.Successful -> {
                (activity as? FaceAuthenticationActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
            }
            is LivenessResult.NotInitialized -> {}
            is LivenessResult.NotSuccessfulWithoutRetries -> {
                (activity as? DIProvidingBaseActivity)?.nullableLivenessCheckProcessor?.dismissLoadingDialog()
                (activity as? DIProvidingBaseActivity)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
            }
        }
    }

    /**
     * Any earlier player is released first, so a surface created again does not leave a second
     * player running.
     */
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            val documentVideoUri = Uri.parse(
                "android.resource://" +
                        requireContext().packageName.toString() +
                        "/" + if (gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.ACTIVE_LIVENESS) {
                    R.raw.gallaza_instructions_liveness_generic
                } else {
                    R.raw.gallaza_instructions_face_generic
                }
            )
            mediaPlayer?.setDataSource(requireContext(), documentVideoUri)
            mediaPlayer?.setSurface(Surface(surface))
            mediaPlayer?.isLooping = true
            // Preparation runs asynchronously; PreparedListener starts playback and hides the
            // progress bar once it finishes.
            mediaPlayer?.prepareAsync()

            mediaPlayer?.setOnPreparedListener(PreparedListener())
        } catch (e: IllegalArgumentException) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTraceToString()}"
            )
        } catch (e: SecurityException) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTraceToString()}"
            )
        } catch (e: IllegalStateException) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTraceToString()}"
            )
        } catch (e: IOException) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionError - ${e.message}"
            )
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "instructionTrace - ${e.stackTraceToString()}"
            )
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        //Not needed
    }

    /**
     * Releases the player, and returning true leaves releasing the SurfaceTexture to the
     * TextureView.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The field is cleared so that onDestroy and a later onSurfaceTextureAvailable skip an
        // already released player.
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        //Not needed
    }

    /**
     * Registered through getBackPressedCallback; it is created enabled, so every back press opens
     * the close dialog.
     */
    private inner class CloseAlertBackCallback : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            (activity as FaceAuthenticationActivity).closeFaceAuthenticationAlertDialogUseCase.run()
        }
    }

    /**
     * Uses the player passed to the callback, which is the instance whose preparation finished.
     */
    private inner class PreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mediaPlayer: MediaPlayer) {
            mediaPlayer.start()
            progressBar?.visibility = View.INVISIBLE
        }
    }
}
