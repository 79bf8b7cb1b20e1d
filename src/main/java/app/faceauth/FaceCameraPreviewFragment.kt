/*
 * Drives the face-capture camera step by overriding the shared camera preview fragment. It sets up
 * a single FACE step, turns repeated face detection callbacks into a progress indicator, and
 * triggers a capture once enough detections have built up. Counters on the face auth config tie
 * the hooks together: showControlsIfAutoCapture counts matchingThreshold down, while
 * stopFaceDetection resets it to 70 and advances attemptCount. On success, the last preview frame
 * is frozen under a non-cancelable loading dialog, a capture is posted 300 ms later, and recording
 * is skipped while that dialog shows. Back and close either leave the flow or return to
 * onboarding, depending on the onboarding-skip setting and the authentication method.
 */
package app.faceauth

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationMethod
import com.gallaza.gallazaSdk.faceauthentication.domain.models.QuickFaceDetectionStatus
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.DocumentTypeEnum
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import app.camera.FaceCameraPreviewFragment as CameraPreviewFragment
import app.camera.LogoLayoutListener
import app.camera.presentation.BottomActionsLayoutRunnable
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import cropping.ButtonsState.CameraSessionButtonsEnabled
import app.documentselection.NameUiViewModel.DocumentInfo
import app.norvelor.NorveLorDrawer
import app.flow4.DocumentFlow
import app.flow4.DocumentTypeData
import app.flow4.Step2
import app.flow4.UploadState
import app.ui.capture.CaptureState.CameraXCaptureState
import photo.BitmapPhoto
import app.ui.capture.StepPhoto
import identity.ui.CurrentStepUIViewModel
import identity.ui.IdentificationStepTextViewModel
import identity.ui.IdentificationStepUploadTextViewModel
import identity.ui.PhotoResultDetailsCardTitlesViewModel
import faceauth2.FaceAuthViewModel
import common.model.DensityUtils
import io.p100.app.R
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Camera preview step of face authentication. Tracks quick face detection progress
 * and shows a loading dialog over the frozen preview frame once detection succeeds.
 */
class FaceCameraPreviewFragment : CameraPreviewFragment() {

    /**
     * Only looked up and shown when onboarding is skipped and the method is FACE_MATCHING;
     * otherwise it stays null.
     */
    var languageSelectionView: ImageView? = null
    /**
     * Taken from the hosting FaceAuthenticationActivity in onViewCreated, so any use before that
     * throws; the back and close paths use it to post onboarding and navigation events.
     */
    lateinit var faceAuthViewModel: FaceAuthViewModel
    /**
     * Shown once detection succeeds and dismissed in onDestroyView. While it is showing,
     * startRecording does nothing and a second dialog is not created.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Re-applies the face-specific texts and layout each time a non-null step state is published,
     * including the state that onViewCreated sets directly.
     */
    override fun observeInstructions() {
        gallazaMainViewModel.mainState.currentStepState.observe(viewLifecycleOwner) { state ->
            if (state != null) {
                if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication) {
                    instructionDialogButton.visibility = View.GONE
                }
                // The description view also becomes statusText, which stopFaceDetection later
                // rewrites with the success message.
                val descView = rootView!!.findViewById<TextView>(R.id.gallaza_textview_camera_session_instructions_information_description)
                statusText = descView
                descView?.setText(getString(R.string.gallaza_face_camera_preview_session_description_v2))
                documentTitleV2.setText(getString(R.string.gallaza_face_camera_preview_title_v2))
                // Gives the image view margins equal to the parent's full width and height on
                // every side, which moves it outside the visible parent area.
                val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
                val parentWidth = (imageView.parent as ConstraintLayout).width
                val parentHeight = (imageView.parent as ConstraintLayout).height
                layoutParams.setMargins(parentWidth, parentHeight, parentWidth, parentHeight)
                imageView.layoutParams = layoutParams
                updateUploadButtonVisibility(state)
                val vm = cameraCroppingViewModel
                val fragmentView = view
                val buttons = bottomActionButtonsV2
                // Posted to the view's queue so that the bottom actions are laid out after the
                // current layout pass, not while the observer is running.
                fragmentView?.post(BottomActionsLayoutRunnable(vm, fragmentView, buttons))
            }
        }
    }

    /**
     * Uses the same condition as CloseAction: with onboarding skipped and FACE_MATCHING, back runs
     * the activity's close-confirmation use case; in every other case it returns to onboarding.
     */
    override fun handleBackPress() {
        if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.gallazaFaceAuthUISettings.skipOnBoardingView &&
            gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.FACE_MATCHING) {
            (activity as FaceAuthenticationActivity).closeFaceAuthenticationAlertDialogUseCase.run()
        } else {
            faceAuthViewModel.onBoardingEvent.value = Event(true)
        }
    }

    /**
     * Called repeatedly during auto-capture; each call with matching enabled lowers
     * matchingThreshold by one, and the controls appear only when it reaches zero or below.
     */
    override fun showControlsIfAutoCapture() {
        val store = gallazaMainViewModel.diProvider.faceAuthConfig
        // The pre-decrement runs only when faceMatchingEnabled is true, because && short-circuits,
        // so the threshold is left alone otherwise.
        if (store.faceMatchingEnabled && --store.matchingThreshold <= 0) {
            uploadImageButtonV2.visibility = View.VISIBLE
            bottomActionButtonsV2.visibility = View.VISIBLE
        }
    }

    /**
     * Left empty so that the base class's back icon setup is not applied on this screen.
     */
    override fun setBackButtonIcon(view: View) {}

    /**
     * Runs after detection succeeds: it clears the face and photo states, covers the preview with
     * its last bitmap, shows the loading dialog if needed, then captures.
     */
    override fun showBlurryPhotoForFaceAuth() {
        super.showBlurryPhotoForFaceAuth()
        cameraCroppingViewModel.faceState.value = null
        cameraCroppingViewModel.photoState.value = null
        // Freeze the last preview frame on top of the camera preview
        val frozenFrame = ImageView(context)
        frozenFrame.setImageBitmap(viewFinder?.bitmap)
        frozenFrame.layoutParams = viewFinder?.layoutParams
        viewFinder?.addView(frozenFrame)
        // The null-safe comparison treats a missing dialog as not showing, so a dialog is created
        // the first time and repeated calls do not stack dialogs.
        if (loadingDialog?.isShowing != true) {
            val dialogView = layoutInflater.inflate(R.layout.gallaza_dialog_glare_blur_loading_v2, null)
            val dialog = AlertDialog.Builder(requireContext(), R.style.GallazaStyleAlertDialog)
                .setView(dialogView)
                .create()
            loadingDialog = dialog
            dialog.setCancelable(false)
            loadingDialog?.show()
        }
        // The capture runs 300 ms later on the main looper, after the overlay and dialog have been
        // added.
        Handler(Looper.getMainLooper()).postDelayed({ capturePhoto() }, 300L)
    }

    /**
     * Runs on each detection callback; it falls back to the base behaviour when matching is
     * disabled or the threshold has already counted down to zero.
     */
    override fun stopFaceDetection() {
        val store = gallazaMainViewModel.diProvider.faceAuthConfig
        if (!store.faceMatchingEnabled || store.matchingThreshold <= 0) {
            super.stopFaceDetection()
            return
        }
        // Each detection resets the countdown used by showControlsIfAutoCapture, so the controls
        // appear only after a long enough stretch without detections.
        store.matchingThreshold = 70
        val newCount = store.attemptCount + 1
        store.attemptCount = newCount
        // Order matters: 5 matches the first branch before 5..16, so STARTED_LOADING fires once, 6
        // to 16 give LOADING, 17 and above give SUCCESS, and 1 to 4 give LOW_ATTEMPTS, which does
        // nothing.
        val state = when {
            newCount == 5 -> QuickFaceDetectionStatus.STARTED_LOADING
            newCount in 5..16 -> QuickFaceDetectionStatus.LOADING
            newCount >= 17 -> QuickFaceDetectionStatus.SUCCESS
            else -> QuickFaceDetectionStatus.LOW_ATTEMPTS
        }
        when (state) {
            QuickFaceDetectionStatus.STARTED_LOADING -> {
                handleFaceDetectionProgressChange(0.1)
                view?.performHapticFeedback(4)
            }
            QuickFaceDetectionStatus.LOADING -> {
                // Progress is attemptCount / 16, for example 8 / 16.0 = 0.5 and 16 / 16.0 = 1.0;
                // the 16.0 keeps the division in floating point.
                handleFaceDetectionProgressChange(gallazaMainViewModel.diProvider.faceAuthConfig.attemptCount / 16.0)
            }
            QuickFaceDetectionStatus.SUCCESS -> {
                // Re-enables the actions and hides both progress bar variants; the elvis resets
                // the older bar only when the V2 bar is absent.
                bottomActionButtonsV2.alpha = 1.0f
                uploadImageButtonV2.isEnabled = true
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.setProgress(0, true)
                    ?: faceDetectionProgressBar?.setProgress(0, true)
                // When flashIconView exists, a NorveLorDrawer built with the face-detected colour
                // is attached to run once before its next draw; otherwise the oval icon is swapped
                // for the face-detected drawable.
                val norveLor = flashIconView
                if (norveLor != null) {
                    androidx.core.view.OneShotPreDrawListener.add(norveLor, NorveLorDrawer(norveLor,
                        f2.a_2.c(requireContext(), R.color.gallazaFaceCameraPreviewSessionFaceDetectedColor)))
                } else {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_detected_v2)
                }
                // The not-detected alert view is reused as a face-detected indicator by tinting it
                // with the detected colour and switching its image.
                faceNotDetectedAlert?.apply {
                    androidx.core.widget.ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(
                        f2.a_2.c(context, R.color.gallazaFaceCameraPreviewSessionFaceDetectedColor)
                    ))
                    setImageResource(R.drawable.gallaza_ic_face_detected)
                    visibility = View.VISIBLE
                }
                statusText?.text = getString(R.string.gallaza_face_authentication_quick_authentication_face_loading_success_description_v2)
                (statusText as? GallaZaTextView)?.setCustomFont(getActivity(), "hkgrotesk_bold.ttf", null)
                documentTitleV2.text = getString(R.string.gallaza_face_authentication_quick_authentication_loading_alert_title)
                statusText?.textSize = 14.0f
                view?.performHapticFeedback(0)
                // Resets the counter before capturing, so the next detection round starts from 1
                // again.
                gallazaMainViewModel.diProvider.faceAuthConfig.attemptCount = 0
                showBlurryPhotoForFaceAuth()
            }
            else -> {}
        }
    }

    /**
     * Errors other than "Can't take photo" are retried by capturing again; only that exact message
     * leads to a full camera session restart.
     */
    override fun onCameraError(err: Throwable) {
        if (err.message != "Can't take photo") {
            var ran = true
            val step = gallazaMainViewModel.cameraRetryCounter
            // The retry counter lives on the main view model. Counts 1 to 5 retry after 300 ms; on
            // the sixth failure the count resets to 0, the error is logged, and the activity's
            // camera error dialog is shown.
            step.count = step.count + 1
            if (step.count >= 6) {
                ran = false
                step.count = 0
            }
            if (ran) {
                mainHandler?.postDelayed({ capturePhoto() }, 300)
            } else {
                loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, err.message ?: "", err)
                mainHandler?.postDelayed({ (activity as? com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity)?.cameraErrorDialogUseCase?.observeResult(null) }, 300)
            }
            return
        }
        // For the "Can't take photo" case the error is logged and the camera session starts again
        // after 300 ms, without touching the retry counter.
        loggingUseCase?.logEvent(GallazaLoggingTypeEnum.CAMERALOG.tag, err.message ?: "", err)
        mainHandler?.postDelayed({ startCameraSession() }, 300)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.gallaza_fragment_face_auth_camera_preview_session_v2, container, false)
        // The base fragment's view references are bound against this face-specific layout, so the
        // layout must contain every view that bindViews looks up.
        bindViews(rootView!!)
        return rootView
    }

    /**
     * Dismissing here keeps the dialog from outliving the view it was shown over.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.dismiss()
    }

    /**
     * While face matching is still pending (threshold above zero), the upload and bottom action
     * buttons stay hidden but keep their layout space, until showControlsIfAutoCapture reveals
     * them.
     */
    override fun onResume() {
        super.onResume()
        val store = gallazaMainViewModel.diProvider.faceAuthConfig
        if (store.faceMatchingEnabled && store.matchingThreshold > 0) {
            uploadImageButtonV2.visibility = View.INVISIBLE
            bottomActionButtonsV2.visibility = View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both fields are assigned before super.onViewCreated so that they already hold values
        // while the base setup runs.
        faceAuthViewModel = (activity as FaceAuthenticationActivity).faceAuthenticationViewModel
        currentStep = Step2.SimpleStep("FACE")
        super.onViewCreated(view, savedInstanceState)

        // Replaces the document flow with a fixed single-step flow: a PASSPORT-typed document
        // whose step lists and upload queue each hold one FACE step, starting at index 0.
        gallazaMainViewModel.currentDocumentStore.setValue(
            DocumentFlow(
                DocumentTypeData(DocumentTypeEnum.PASSPORT, DocumentInfo("PASSPORT")),
                listOf(Step2.SimpleStep("FACE")),
                listOf(Step2.SimpleStep("FACE")),
                listOf(UploadState.WaitingToUpload(Step2.SimpleStep("FACE"))),
                0
            )
        )

        // Setting this value triggers observeInstructions; the flags turn off the upload button,
        // the camera rectangle and the extra upload steps for the face step.
        gallazaMainViewModel.mainState.currentStepState.value = CurrentStepUIViewModel(
            documentCameraFrameRatio = 1.4367816f,
            instructionEnum = InstructionEnum.INSTRUCTION_NOT_NEEDED,
            currentStep = "FACE",
            cameraSessionTitleV2 = IdentificationStepTextViewModel.StepTextDefined(
                R.string.gallaza_face_camera_preview_title_v2,
                R.string.gallaza_face_camera_preview_session_description_v2
            ),
            documentResultTitleV2 = IdentificationStepTextViewModel.StepTextDefined(
                R.string.gallaza_face_camera_results_title_v2,
                R.string.gallaza_face_camera_preview_session_description_v2
            ),
            uploadSessionTitleV2 = IdentificationStepUploadTextViewModel.UploadStepTextDefined(
                R.string.gallaza_upload_results_view_information_step_face_title_v2
            ),
            photoResultDetailsCardTitles = PhotoResultDetailsCardTitlesViewModel(
                R.string.gallaza_document_camera_results_view_details_title_v2_default,
                null
            ),
            shouldShowUploadButton = false,
            isRectangleVisibleInCamera = false,
            canUploadPDFAdditionalStep = false,
            canUploadPictureAdditionalStep = false
        )

        cameraCroppingViewModel.cameraUiState.postValue(
            CameraSessionButtonsEnabled()
        )
        // With onboarding skipped and FACE_MATCHING, this screen is the entry point: the language
        // selector is shown when the view model asks for it, and the back image becomes a close
        // button.
        if (gallazaMainViewModel.gallazaSettings
                .faceAuthenticationInitialization.gallazaFaceAuthUISettings.skipOnBoardingView &&
            gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.FACE_MATCHING) {
            languageSelectionView = view.findViewById<ImageView>(R.id.gallaza_imageview_language_selection)
            if (gallazaMainViewModel.isLanguageSelectionNeeded) {
                languageSelectionView?.visibility = View.VISIBLE
                languageSelectionView?.setOnClickListener(LanguageSelectionClickListener(this))
            }
            backImageDefault.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }

        // Compares against false explicitly, so a null fallbackEnabled does not add the logo.
        if (gallazaMainViewModel.diProvider.faceAuthConfig.fallbackEnabled == false) {
            val logoImageView = ImageView(requireContext())
            logoView = logoImageView
            logoImageView.setImageResource(R.drawable.ic_gallaza_logo_vector)
            val viewToTest = getView()
            if (viewToTest != null) {
                // If the root view has not finished layout, placement is left to
                // LogoLayoutListener, because measuredHeight is not final yet.
                val isReady = viewToTest.isLaidOut && !viewToTest.isLayoutRequested
                if (!isReady) {
                    viewToTest.addOnLayoutChangeListener(LogoLayoutListener(this))
                } else {
                    val logoWidth = DensityUtils.dpToPx(100)
                    val logoHeight = DensityUtils.dpToPx(50)
                    val lp = LinearLayout.LayoutParams(logoWidth, logoHeight)
                    // Applied as the top margin: 85 % of the view height minus 58 dp, for example
                    // a height of 2000 px at density 1 gives 1700 − 58 = 1642 px.
                    val bottomMargin = (viewToTest.measuredHeight.toDouble() * 0.85).toInt() - DensityUtils.dpToPx(58)
                    val leftMargin = DensityUtils.dpToPx(8)
                    lp.setMargins(leftMargin, bottomMargin, 0, 0)
                    logoView?.layoutParams = lp
                    logoView?.imageAlpha = 130
                    rootLayout.addView(logoView)
                }
            }
        }

    }

    /**
     * The base camera binding runs only when external capture is off, meaning when face
     * authentication is not set in the settings; otherwise no use cases are bound here.
     */
    override fun bindCameraUseCases(
        provider: CameraSelector,
        rotation: Int,
        lensFacing: Int,
        cachedImage: ProcessCameraProvider,
        cameraSize: Size
    ) {
        if (!isExternalCaptureEnabled()) {
            super.bindCameraUseCases(provider, rotation, lensFacing, cachedImage, cameraSize)
        }
    }

    override fun showCaptureResult(bitmap: BitmapPhoto, captureState: CameraXCaptureState?) {
        val fi = gallazaMainViewModel
        // While matching is pending, the captured bitmap is wrapped as a step photo and prepared
        // on the view model's scope, and navigation happens in the completion callback rather than
        // in the base result screen.
        if (fi.faceAuthenticationInfoStore.faceMatchingEnabled && fi.faceAuthenticationInfoStore.matchingThreshold > 0) {
            val photo = StepPhoto.Captured(bitmap)
            val onPrepared = { navigateToNextStep() }
            fi.viewModelScope.launch { fi.preparePhotoForStep(photo, onPrepared) }
        } else {
            super.showCaptureResult(bitmap, captureState)
        }
    }

    override fun isExternalCaptureEnabled(): Boolean {
        return gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication
    }

    override fun isFaceCaptureEnabled(): Boolean? {
        return gallazaMainViewModel.diProvider.faceAuthConfig.autoCaptureEnabled
    }

    /**
     * Navigation goes through a one-shot Event on the face auth view model, which the hosting
     * activity observes.
     */
    override fun navigateToNextStep() {
        faceAuthViewModel.navigateEvent.value = Event(true)
    }

    override fun startRecording() {
        // A null dialog counts as not showing, so recording starts normally until the success
        // dialog appears.
        val shouldDismiss = loadingDialog?.isShowing ?: false
        if (!shouldDismiss) {
            super.startRecording()
        }
    }

    /**
     * Plays the close action as a no-argument function. It differs from handleBackPress only in
     * the skip-onboarding FACE_MATCHING branch, where it finishes the activity with the face
     * authentication results.
     */
    class CloseAction(private val fragment: FaceCameraPreviewFragment) : () -> Unit {
        override fun invoke() {
            val f = fragment
            if (f.gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.gallazaFaceAuthUISettings.skipOnBoardingView &&
                f.gallazaMainViewModel.diProvider.faceAuthConfig.authenticationMethod == FaceAuthenticationMethod.FACE_MATCHING) {
                (f.activity as FaceAuthenticationActivity).deliverFaceAuthenticationResults.finishWithResult()
            } else {
                f.faceAuthViewModel.onBoardingEvent.value = Event(true)
            }
            return
        }
    }
}
