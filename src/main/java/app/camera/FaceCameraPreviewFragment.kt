/*
 * Runs the face camera screen. It inflates and binds the layout, then chooses between an external
 * camera controller and the default frame path. Each face-detection result then drives the capture
 * button, the progress bars, the oval and the status text. onCreateView binds views through
 * bindViews, and onViewCreated wires click handlers and LiveData observers. detectFace hands
 * frames to the face detector, whose handlers end in onDetectionResult. That call either resets
 * the stable-frame count and retries the step, or, for a face inside the oval, may show progress
 * or stop detection and capture the photo. The face detection controller's isAnalyzing flag is
 * shared: onViewCreated sets it, while onPause and stopFaceDetection clear it, and detectFace
 * reads it before taking a frame.
 */
package app.camera

import analysis.FrameAnalyzer
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import com.google.android.material.appbar.AppBarLayout
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.camerasession.facecamerasession.ui.uiviewmodels.FaceDetectionResultModel
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.faceauthentication.domain.models.QuickFaceDetectionStatus
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import com.gallaza.gallazaSdk.idenfycore.presentation.models.InstructionEnum
import com.gallaza.gallazaSdk.uicomponents.GallaZaTextView
import io.p100.app.R
import net.talriria.android.idlive.face.iad.camera.controller.IadCameraController
import app.camera.presentation.BottomActionsLayoutRunnable
import app.camera.presentation.FrameBundleProcessor
import app.authflow.InstructionsVideoDialog
import app.identification.CameraLambda
import ui.click.ViewClickBinder
import common.model.DensityUtils
import app.norvelor.NorveLorDrawer
import identity.ui.CurrentStepUIViewModel

/**
 * Subclasses change behaviour through the open methods: handleBackPress, observeInstructions,
 * setBackButtonIcon, the face handlers and the two hooks at the end. onStart, onStop, onPause,
 * onDestroy, onDetectionResult and getBackPressedCallback are final.
 */
open class FaceCameraPreviewFragment : FaceCaptureFragment() {

    /**
     * The lateinit views are assigned in bindViews during onCreateView. Reading one before the
     * view is inflated throws UninitializedPropertyAccessException.
     */
    lateinit var rootLayout: CoordinatorLayout
    /**
     * Holds the inflated layout from onCreateView until onDestroyView clears it.
     * observeInstructions dereferences it with !!, so it must only run while a view exists.
     */
    var rootView: View? = null
    lateinit var backImageDefault: ImageView
    lateinit var takePhotoFab: ImageView
    /**
     * When flashIconView is found, every oval update repaints it through NorveLorDrawer in a state
     * color. Only when it is null does cameraIconView get a state drawable instead.
     */
    var cameraIconView: ImageView? = null
    var flashIconView: ImageView? = null
    /**
     * Assigned only inside the current-step observer in observeInstructions, not in bindViews.
     * Status-text updates before that observer first fires are skipped by the safe calls.
     */
    var statusText: TextView? = null

    /**
     * Set in bindViews. The upload button's visibility follows shouldShowUploadButton of the
     * current step in updateUploadButtonVisibility.
     */
    lateinit var uploadImageButtonV2: AppCompatImageView
    lateinit var documentTitleV2: TextView
    lateinit var bottomActionButtonsV2: View
    lateinit var instructionDialogButton: ImageView
    var switchLensButton: AppCompatImageView? = null
    /**
     * These nullable views may be absent from the layout. bindViews catches NoSuchFieldError for
     * the progress bars and leaves the field null, and every use goes through a safe call.
     */
    var faceNotDetectedAlert: ImageView? = null
    var faceDetectionProgressBar: ProgressBar? = null
    /**
     * When this bar exists, handleFaceDetectionProgressChange fills only it. The older bar is used
     * only as a fallback when this one is null.
     */
    var faceDetectionProgressBarV2: ProgressBar? = null
    /**
     * Created only when partner info exists and the SDK is not white-labeled. It is added to
     * rootLayout either at once or through LogoLayoutListener.
     */
    var logoView: ImageView? = null
    /**
     * Released before a replacement is built in onViewCreated, and again in onDestroy.
     */
    var cameraHelper: InstructionsVideoDialog? = null

    /**
     * Enabled from construction. It routes the system back action to handleBackPress, the same
     * path the on-screen back image uses.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            @SuppressLint("LongLogTag")
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        }

    /**
     * Final, so subclasses cannot swap the callback object. They change back handling by
     * overriding handleBackPress instead.
     */
    final override fun getBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback

    /**
     * Inflates without attaching to the container and binds all views before returning. The run
     * block returns rootView, which at that point is the view just inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater
        .inflate(R.layout.gallaza_fragment_face_camera_preview_session_v2, container, false)
        .also {
            // Stored before bindViews so the fragment keeps the same root that later code, such as
            // observeInstructions, reads again.
            rootView = it
            bindViews(it)

        }.run {
            rootView
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posts to this handler run on the main thread. Its pending callbacks are removed only in
        // onDestroy.
        retryHandler = Handler(Looper.getMainLooper())

        // Turns analysis on so detectFace accepts frames from the start.
        gallazaMainViewModel.diProvider.faceDetectionController.isAnalyzing.set(true)

        // onViewCreated runs again for each new view of the same fragment, so a helper left from
        // an earlier view is released before a new one is made.
        cameraHelper?.release()
        cameraHelper = InstructionsVideoDialog(
            requireContext(),
            viewLifecycleOwner,
            layoutInflater,
            gallazaMainViewModel,
            loggingUseCase,
        )

        // Both branches build a FrameAnalyzer and differ only in its third argument. Only the
        // external branch creates an IadCameraController on the view finder and gives it the
        // analyzer, the error listener and a FrameBundleProcessor. That controller is stored on
        // the cropping view model, where onPause later stops its preview.
        if (isExternalCaptureEnabled()) {
            frameAnalyzer = FrameAnalyzer(this, isFaceCaptureEnabled() == true, true, loggingUseCase)
            val viewModel = cameraCroppingViewModel
            // bindViews must have found the view finder; if the layout lacks it, this !! throws.
            val previewView = viewFinder!!
            val analyzer = frameAnalyzer!!
            val cameraErrorListener: (Throwable) -> Unit = ::onCameraError
            val cameraController = IadCameraController(previewView, this)
            viewModel.cameraController = cameraController
            cameraController.setFrameProcessor(analyzer)
            viewModel.cameraController?.setOnCameraErrorListener(cameraErrorListener)
            viewModel.cameraController?.setBundleProcessor(FrameBundleProcessor(viewModel))
            // No capture use case is bound beside the controller: the photo is the next frame it hands on.
            cameraSessionViewModel.photoTakingType = com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.CameraXPhotoTakingType.WITH_FRAMES
        } else {
            frameAnalyzer = FrameAnalyzer(this, isFaceCaptureEnabled() == true, false, loggingUseCase)
        }

        // Picks the oval style once. If flashIconView exists, it is shown and cameraIconView is
        // made INVISIBLE, which keeps its layout space. NorveLorDrawer is then queued as a
        // one-shot pre-draw listener, so it runs once just before the next draw, after layout has
        // given the view its size.
        flashIconView?.let {
            it.visibility = View.VISIBLE
            cameraIconView?.visibility = View.INVISIBLE
            val color = ContextCompat.getColor(
                requireContext(),
                R.color.gallazaFaceCameraPreviewSessionNorveLorColor
            )
            OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
        } ?: run  {
            cameraIconView?.visibility = View.VISIBLE
            flashIconView?.visibility = View.INVISIBLE
            cameraIconView?.let { OneShotPreDrawListener.add(it, ImageResizeTask(it)) }
        }

        // Clicks go through ViewClickBinder with handler objects. takePhotoFab starts disabled
        // from bindViews. Only handleFaceDetected or a detection failure enables it.
        ViewClickBinder.bind(takePhotoFab, CameraLambda(this, 1))

        ViewClickBinder.bind(uploadImageButtonV2, ActionClickHandler(this, 0))

        // The on-screen back image and the system back callback share handleBackPress.
        backImageDefault.setOnClickListener { handleBackPress() }

        switchLensButton?.let {
            ViewClickBinder.bind(it, CaptureClickHandler(this))
        }

        ViewClickBinder.bind(instructionDialogButton, InstructionsClickHandler(this))

        // All observers are bound to viewLifecycleOwner, so they stop when this view is destroyed
        // and are registered anew for the next view.
        gallazaMainViewModel.faceCameraState.uploadButtonLiveData
            .observe(viewLifecycleOwner, Observer(UploadButtonToggle(this)))

        cameraCroppingViewModel.cameraUiState.observe(viewLifecycleOwner, ButtonStateObserver(this))

        gallazaMainViewModel.faceCameraState.captureLiveData
            .observe(viewLifecycleOwner, Observer(PreviewVisibilityHandler(this)))

        observeInstructions()

        gallazaMainViewModel.faceCameraState.autoCaptureLiveData
            .observe(viewLifecycleOwner, Observer(AutoCaptureHandler(this)))

        gallazaMainViewModel.faceCameraState.faceDetectedLiveData
            .observe(viewLifecycleOwner, Observer(FaceDetectedHandler(this)))

        // The logo is added only when the details service and its partner info are both present
        // and the SDK is not white-labeled.
        val flowCtrlr = gallazaMainViewModel.identificationUserDetailsService
        val partner = flowCtrlr?.partnerInfo
        if (flowCtrlr != null && partner != null && !partner.isSdkWhiteLabeled) {
            logoView = ImageView(requireContext())
            logoView!!.setImageResource(R.drawable.ic_gallaza_logo_vector)
            val parentLayout = this.view

            if (parentLayout != null) {
                // Measured sizes are valid only once the parent is laid out with no layout
                // pending. Otherwise placement waits for LogoLayoutListener.
                if (parentLayout.isLaidOut && !parentLayout.isLayoutRequested) {
                    // The logo box is 100 × 50 dp, converted to pixels.
                    var width = DensityUtils.dpToPx(100)
                    var height = DensityUtils.dpToPx(50)

                    val logoViewParams = LinearLayout.LayoutParams(width, height).apply {
                        // The top margin is 85 % of the parent's height minus 58 dp. For a 2000 px
                        // parent and dpToPx(58) returning 174, that is 1700 − 174 = 1526 px.
                        val topMargin = (parentLayout.measuredHeight * 0.85).toInt() - DensityUtils.dpToPx(58)
                        setMargins(DensityUtils.dpToPx(8), topMargin, 0, 0)
                    }
                    logoView?.layoutParams = logoViewParams
                    // imageAlpha runs from 0 to 255, so 130 draws the logo at about 51 % opacity.
                    logoView?.imageAlpha = 130

                    rootLayout.addView(logoView)
                } else {
                    parentLayout.addOnLayoutChangeListener(LogoLayoutListener(this))
                }
            }
        }

        // Runs last, after every observer and listener is in place.
        setBackButtonIcon(view)
    }

    override fun onDestroyView() {
        // Drops pending mainHandler callbacks before teardown, so none of them runs against views
        // that are being destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()

        // Once viewFinder is null, detectFace returns false for any late frame instead of reading
        // a destroyed view.
        viewFinder?.visibility = View.GONE
        cameraProvider = null
        viewFinder?.removeAllViews()
        viewFinder?.removeAllViewsInLayout()
        viewFinder = null
        imageAnalysis = null

        cameraSessionViewModel.executor?.shutdown()

        (activity as DIProvidingBaseActivity).setSupportActionBar(null)

        // Clearing rootView means observeInstructions' rootView!! would throw if it ran now. Its
        // observer is tied to the view lifecycle that just ended.
        rootView = null
    }

    final override fun onDestroy() {
        super.onDestroy()

        // cameraHelper is released here even though onViewCreated also releases it before
        // replacing it.
        cameraHelper?.release()

        loggingUseCase?.run {
            logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, "onDestroy - ${Step.FACE.jsonName}")
        }

        // retryHandler was created in onViewCreated. Its pending callbacks are dropped only when
        // the fragment itself is destroyed.
        retryHandler?.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        // A missing details service or partner info counts as auto capture off.
        val isAutoCaptureEnabled = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.autoFaceCapture ?: false
        if (isAutoCaptureEnabled) {
            // The let returns null when there is no session controller, and null == true is false,
            // so the buttons stay as they are. When the buttons are hidden,
            // showControlsIfAutoCapture shows them again once a face is detected.
            if (gallazaMainViewModel.cameraSessionController?.let { !it.isUploadEnabled() } == true) {
                takePhotoFab.visibility = View.INVISIBLE
                takePhotoFabIconV2.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Resets both face-state LiveData values to false and turns analysis off. It also drops the
     * detection controller's pending callbacks, stops recording and stops the external preview if
     * one is used. Within this class, only onViewCreated sets isAnalyzing back to true.
     */
    final override fun onPause() {
        super.onPause()
        gallazaMainViewModel.faceCameraState.autoCaptureLiveData.value = false
        gallazaMainViewModel.faceCameraState.faceDetectedLiveData.value = false
        val faceDetectionController = gallazaMainViewModel.diProvider.faceDetectionController
        faceDetectionController.isAnalyzing.set(false)
        faceDetectionController.mainHandler.removeCallbacksAndMessages(null)
        stopRecording()
        if (isExternalCaptureEnabled()) {
            cameraCroppingViewModel.cameraController?.stopPreview()
        }
        cameraCroppingViewModel.showRetryCapture()
    }

    final override fun onStart() {
        super.onStart()
        // The camera session starts only when permissions were already granted.
        if (permissionsGranted) {
            startCameraSession()
        }
    }

    final override fun onStop() {
        super.onStop()
    }

    /**
     * Null step values are ignored by the ?.run.
     */
    open fun observeInstructions() {
        gallazaMainViewModel.mainState.currentStepState.observe(
            viewLifecycleOwner
        ) { currentStepUIViewModel: CurrentStepUIViewModel? ->
            currentStepUIViewModel
                ?.run {
                    // When document selection is skipped, the step is treated as
                    // INSTRUCTION_NOT_NEEDED, so the instruction button is hidden whatever the
                    // step's own enum says. Any enum besides the three listed leaves the button's
                    // visibility unchanged.
                    when (
                        if (gallazaMainViewModel.mainState.shouldSkipDocumentSelection())
                            InstructionEnum.INSTRUCTION_NOT_NEEDED
                        else
                            instructionEnum
                    ) {
                        InstructionEnum.DOCUMENT_GENERIC,
                        InstructionEnum.FACE_GENERIC ->
                            instructionDialogButton.visibility = View.VISIBLE
                        InstructionEnum.INSTRUCTION_NOT_NEEDED ->
                            instructionDialogButton.visibility = View.GONE
                        else -> Unit
                    }
                    // statusText is first captured here. The face handlers update the status text
                    // only after this observer has run once.
                    rootView!!.findViewById<TextView>(R.id.gallaza_textview_camera_session_instructions_information_description)
                        .also {
                            statusText = it
                        }?.text = getString(R.string.gallaza_face_camera_preview_session_description_v2)
                    documentTitleV2.text = getString(R.string.gallaza_face_camera_preview_title_v2)
                    (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        val widthMargin = (imageView.parent as ConstraintLayout).width
                        val heightMargin = (imageView.parent as ConstraintLayout).height
                        setMargins(widthMargin, heightMargin, widthMargin, heightMargin)
                    }.also { layoutParams: ConstraintLayout.LayoutParams ->
                        imageView.layoutParams = layoutParams
                    }

                    // Here `this` is the CurrentStepUIViewModel received by the observer.
                    updateUploadButtonVisibility(this)

                    // The runnable is posted, not run, so it executes on a later turn of the main
                    // thread with the fragment view and the bottom action bar. It is skipped if
                    // the fragment has no view.
                    cameraCroppingViewModel.also { cameraViewModel ->
                        val fragmentView = view
                        val bottomActions = bottomActionButtonsV2
                        fragmentView?.post(BottomActionsLayoutRunnable(cameraViewModel, fragmentView, bottomActions))
                    }
                }
        }
    }

    /**
     * Logs the back press first, then acts on the resolved back action. CloseSDK confirms the
     * activity's close dialog use case. NavigateToProviderSelection posts Event(true) to the
     * navigation LiveData. Every other action goes to the activity's back-press use case.
     */
    open fun handleBackPress() {
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onBackPressed - ${currentStep.name}"
        )

        when(gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                (activity as DIProvidingBaseActivity).closeAppAlertDialogUseCase.onConfirm()
            }
            HandleBackActionFromCameraSessionEnum.NavigateToProviderSelection -> {
                gallazaMainViewModel.navigation.navigateToProviderSelection.value = Event(true)
            }
            else -> {
                (activity as DIProvidingBaseActivity).handleOnBackPressedUseCase.onLifecycleEvent()
            }
        }
    }

    /**
     * Only CloseSDK swaps the back icon for a close icon. Every other action keeps the layout's
     * default icon.
     */
    open fun setBackButtonIcon(view: View) {
        val backActionEnum = gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction()
        if (backActionEnum == HandleBackActionFromCameraSessionEnum.CloseSDK) {
            backImageDefault.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
    }

    fun updateUploadButtonVisibility(currentStepUIViewModel: CurrentStepUIViewModel) {
        // Returns early while the fragment has no activity, leaving every view unchanged.
        if (activity == null) {
            return
        }

        // The lens button is first shown, then hidden again for face authentication or external
        // capture. The later check wins, so the order of these two steps matters.
        switchLensButton?.apply {
            visibility = View.VISIBLE
        }

        if (gallazaMainViewModel.gallazaSettings.faceAuthenticationInitialization.isFaceAuthentication || isExternalCaptureEnabled()) {
            switchLensButton?.apply {
                visibility = View.GONE
            }
        }

        if (currentStepUIViewModel.shouldShowUploadButton) {
            uploadImageButtonV2.visibility = View.VISIBLE
        } else {
            uploadImageButtonV2.visibility = View.GONE
        }
    }

    /**
     * Called from onCreateView before onViewCreated, so every lateinit view is set before the
     * click and observer wiring uses it.
     */
    fun bindViews(rootView: View) {
        rootLayout = rootView.findViewById(R.id.gallaza_camera_view_root_layout)

        switchLensButton = rootView.findViewById(R.id.gallaza_imageview_camera_preview_switch_lens)
        viewFinder = rootView.findViewById(R.id.camerax_view_finder)
        backImageDefault = rootView.findViewById(R.id.gallaza_imageview_common_back_button)
        // NoSuchFieldError means an R.id field referenced here is missing at runtime. The field
        // then stays null and the error text is logged, so the null-safe code paths handle a
        // missing oval or progress bar.
        try {
            cameraIconView = rootView.findViewById(R.id.gallaza_imageview_face_camera_preview_session_oval_face)
        } catch(ex0: NoSuchFieldError) {
            loggingUseCase?.run {
                logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, ex0.message ?: ex0.toString())
            }
        }
        try {
            flashIconView = rootView.findViewById(R.id.gallaza_imageview_face_camera_preview_session_oval_face_v2)
        } catch(ex0: NoSuchFieldError) {
            loggingUseCase?.run {
                logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, ex0.message ?: ex0.toString())
            }
        }
        takePhotoFab = rootView.findViewById(R.id.gallaza_fab_camera_preview_session_take_photo)
        // Capture starts disabled. Detection results enable it.
        takePhotoFab.isEnabled = false
        takePhotoFabIconV2 = rootView.findViewById(R.id.gallaza_imageview_camera_preview_session_take_photo_icon)
        uploadImageButtonV2 = rootView.findViewById(R.id.gallaza_imageview_camera_preview_session_upload_photo)
        documentTitleV2 = rootView.findViewById(R.id.gallaza_textview_camera_session_instructions_information_title)
        bottomActionButtonsV2 = rootView.findViewById(R.id.gallaza_view_camera_preview_session_bottom_action_buttons)
        // Brings the app bar to the top of its parent's drawing order, so the camera views do not
        // cover it.
        rootView.findViewById<AppBarLayout>(R.id.gallaza_appbarlayout_common).bringToFront()

        // imageView is the cropping placeholder whose margins observeInstructions sets.
        imageView = rootView.findViewById(R.id.gallaza_imageview_camera_preview_session_placeholder_for_cropping)

        instructionDialogButton = rootView.findViewById(R.id.gallaza_imageview_common_open_intructions_dialog)
        faceNotDetectedAlert = rootView.findViewById(R.id.gallaza_imageview_common_face_not_detected_alert)
        try {
            faceDetectionProgressBar = rootView.findViewById(R.id.gallaza_progress_bar_face_detection)
        } catch(ex0: NoSuchFieldError) {
            loggingUseCase?.run {
                logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, ex0.message ?: ex0.toString())
            }
        }
        try {
            faceDetectionProgressBarV2 = rootView.findViewById(R.id.gallaza_progress_bar_face_detection_v2)
        } catch(ex0: NoSuchFieldError) {
            loggingUseCase?.run {
                logEvent(GallazaLoggingTypeEnum.CAMERASESSION.tag, ex0.message ?: ex0.toString())
            }
        }
    }

    /**
     * Puts the screen into the face-detected state. Capture is fully opaque and enabled, and both
     * progress bars are hidden with progress reset to 0. The oval turns to the detected color, or
     * the detected drawable on the older oval. The alert shows the detected icon tinted to match,
     * and the status text switches to bold at 14 sp.
     */
    fun handleFaceDetected() {
        takePhotoFabIconV2.alpha = 1.0f
        takePhotoFab.isEnabled = true
        faceDetectionProgressBar?.visibility = View.GONE
        faceDetectionProgressBar?.progress = 0
        faceDetectionProgressBarV2?.visibility = View.GONE
        faceDetectionProgressBarV2?.progress = 0
        flashIconView?.let {
            val color = ContextCompat.getColor(
                requireContext(),
                R.color.gallazaFaceCameraPreviewSessionFaceDetectedColor
            )
            OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
        } ?: run {
            cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_detected_v2)
        }

        faceNotDetectedAlert?.run {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                context,
                R.color.gallazaFaceCameraPreviewSessionFaceDetectedColor
            )))
        }
        faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_face_detected)
        faceNotDetectedAlert?.visibility = View.VISIBLE

        statusText?.also {
            it.text = getString(R.string.gallaza_face_camera_preview_session_face_inside_oval_description_v2)
            (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
            it.textSize = 14f
        }
    }

    /**
     * progress is a fraction that is scaled to a whole percent with truncation: 0.1 becomes 10,
     * and 0.456 becomes 45. Capture stays disabled at half alpha while the bar animates to that
     * value.
     */
    fun handleFaceDetectionProgressChange(progress: Double) {
        takePhotoFabIconV2.alpha = 0.5f
        takePhotoFab.isEnabled = false

        // The v2 bar takes the progress when present. The older bar is touched only when the v2
        // bar is null.
        faceDetectionProgressBarV2?.let {
            it.visibility = View.VISIBLE
            it.setProgress((progress * 100).toInt(), true)
        } ?: run {
            faceDetectionProgressBar?.visibility = View.VISIBLE
            faceDetectionProgressBar?.setProgress((progress * 100).toInt(), true)
        }

        flashIconView?.let {
            val color = ContextCompat.getColor(
                requireContext(),
                R.color.gallazaFaceCameraPreviewSessionNorveLorLoadingColor
            )
            OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
        } ?: run {
            cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_loading_v2)
        }

        faceNotDetectedAlert?.run {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                context,
                R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
            )))
        }
        faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
        // The alert icon and tint are updated, but the alert is hidden during loading.
        faceNotDetectedAlert?.visibility = View.GONE

        statusText?.also {
            it.text = getString(R.string.gallaza_face_authentication_quick_authentication_face_loading_description_v2)
            (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
            it.textSize = 14f
        }
    }

    /**
     * The quick-detection path runs only with auto capture on and upload disabled. Photos are
     * cleared first, then the status decides the screen. In any other case, the method falls
     * through to handleFaceDetected and enables manual capture.
     */
    open fun handleFaceInsideOval() {
        val autoCaptureEnabled = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.autoFaceCapture ?: false
        if (autoCaptureEnabled && gallazaMainViewModel.cameraSessionController?.let { !it.isUploadEnabled() } == true) {
            gallazaMainViewModel.cameraSessionController?.clearPhotos()

            when (gallazaMainViewModel.cameraSessionController?.getQuickFaceDetectionStatus()) {
                // SUCCESS gives a long-press haptic, retries the step, and then stopFaceDetection
                // stops analysis and captures the photo.
                QuickFaceDetectionStatus.SUCCESS -> {
                    view?.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    gallazaMainViewModel.cameraSessionController?.retryStep()
                    stopFaceDetection()
                    return
                }
                QuickFaceDetectionStatus.LOADING -> {
                    // LOADING shows the controller's current score as progress, for example a
                    // score of 0.62 fills 62 %.
                    handleFaceDetectionProgressChange(gallazaMainViewModel.cameraSessionController!!.getScore())
                    return
                }
                // STARTED_LOADING seeds the bar at 10 % and gives a clock-tick haptic.
                QuickFaceDetectionStatus.STARTED_LOADING -> {
                    handleFaceDetectionProgressChange(0.1)
                    view?.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
                    return
                }
                else -> {
                    // Any other status keeps the current state
                    return
                }
            }
        }

        handleFaceDetected()
    }

    /**
     * Turns analysis off before capturePhoto, so detectFace returns false for later frames while
     * the photo is taken.
     */
    open fun stopFaceDetection() {
        val faceDetectionController = gallazaMainViewModel.diProvider.faceDetectionController
        faceDetectionController.isAnalyzing.set(false)
        faceDetectionController.mainHandler.removeCallbacksAndMessages(null)
        capturePhoto()
    }

    /**
     * Runs for every detection result that is not blocked. It shows again the capture buttons that
     * onResume hid, once the session controller reports a face.
     */
    open fun showControlsIfAutoCapture() {
        val autoCaptureEnabled = gallazaMainViewModel.identificationUserDetailsService?.partnerInfo?.autoFaceCapture ?: false
        if (autoCaptureEnabled && gallazaMainViewModel.cameraSessionController?.isFaceDetected() == true) {
            takePhotoFab.visibility = View.VISIBLE
            takePhotoFabIconV2.visibility = View.VISIBLE
        }
    }

    /**
     * While detection runs and waits for a frame, the frame goes to the face detector, whose handlers close it. The
     * oval (the v2 oval view, else the older one) is compared with the face's box in the picture's pixels: the
     * preview's size over the picture's.
     */
    override fun detectFace(image: androidx.camera.core.ImageProxy): Boolean {
        val controller = gallazaMainViewModel.diProvider.faceDetectionController
        val finder = viewFinder
        // A false result means the frame was not handed to the detector, so these handlers will
        // not close it.
        if (finder == null || !controller.isAnalyzing.get() || !controller.isReadyForNextFrame.get()) return false
        val handler = app.camera.DetectionResultHandler(this)
        // The scale factors are passed height first, then width. A 1080 px tall finder over a 480
        // px tall image gives 2.25, and a 1080 px wide finder over a 640 px wide image gives
        // 1.6875.
        val analyzer = facedetection.FaceDetectionAnalyzer(handler, image, controller, cameraIconView, flashIconView,
            finder.height / image.height.toFloat(), finder.width / image.width.toFloat())
        // Success passes the detected faces to the analyzer. Failure goes to
        // FaceDetectionFailureListener with the same controller, handler and image.
        controller.faceDetector.process(image)
            .addOnSuccessListener { faces -> analyzer(faces) }
            .addOnFailureListener(facedetection.FaceDetectionFailureListener(controller, handler, image))
        return true
    }

    final override fun onDetectionResult(faceDetectionResultModel: FaceDetectionResultModel) {
        // While the blocked event holds true, results are dropped without changing any view.
        // peekContent reads the value without consuming the event.
        if (gallazaMainViewModel.faceCameraState.blockedEvent.value?.peekContent() == true) {
            return
        }

        // Runs before the branch, so the auto-capture buttons can reappear for any result kind.
        showControlsIfAutoCapture()

        when(faceDetectionResultModel) {
            FaceDetectionResultModel.FaceInsideOval -> handleFaceInsideOval()
            // FaceOutsideOval and the other rejection branches below share one pattern. Each
            // resets stableFrames to 0, retries the step and disables capture at half alpha. Each
            // also hides and zeroes the progress bars, paints the oval in the not-detected color
            // and shows the tinted info alert. They differ only in the status text they set.
            FaceDetectionResultModel.FaceOutsideOval -> {
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 0.5f
                takePhotoFab.isEnabled = false
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_not_detected_v2)
                }

                faceNotDetectedAlert?.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                        context,
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )))
                }
                faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
                faceNotDetectedAlert?.visibility = View.VISIBLE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_face_outside_oval_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                    it.textSize = 14f
                }
            }
            // With no face at all, the status falls back to the default instruction text instead
            // of a specific hint.
            FaceDetectionResultModel.FaceNotDetected -> {
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 0.5f
                takePhotoFab.isEnabled = false
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_not_detected_v2)
                }

                faceNotDetectedAlert?.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                        context,
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )))
                }
                faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
                faceNotDetectedAlert?.visibility = View.VISIBLE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                    it.textSize = 14f
                }
            }
            // Failure is the only branch that also resets failedFrames and hides the overlay. It
            // enables manual capture and makes both capture views visible, overriding the hiding
            // in onResume. It paints the default oval, hides the alert, and sets the default text
            // in the regular font at 13 sp instead of bold at 14 sp.
            FaceDetectionResultModel.FaceDetectionFailure -> {
                gallazaMainViewModel.faceDetectionState.failedFrames = 0
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    hideOverlay()
                }
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 1.0f
                takePhotoFab.isEnabled = true
                takePhotoFabIconV2.visibility = View.VISIBLE
                takePhotoFab.visibility = View.VISIBLE
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_v2)
                }

                faceNotDetectedAlert?.visibility = View.GONE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_regular.ttf", null)
                    it.textSize = 13f
                }
            }
            // Same rejection steps as FaceOutsideOval, with the too-far hint.
            FaceDetectionResultModel.FaceTooFarAway -> {
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 0.5f
                takePhotoFab.isEnabled = false
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_not_detected_v2)
                }

                faceNotDetectedAlert?.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                        context,
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )))
                }
                faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
                faceNotDetectedAlert?.visibility = View.VISIBLE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_face_too_far_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                    it.textSize = 14f
                }
            }
            // Same rejection steps, with the too-close hint.
            FaceDetectionResultModel.FaceTooClose -> {
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 0.5f
                takePhotoFab.isEnabled = false
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_not_detected_v2)
                }


                faceNotDetectedAlert?.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                        context,
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )))
                }
                faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
                faceNotDetectedAlert?.visibility = View.VISIBLE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_face_too_close_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                    it.textSize = 14f
                }
            }
            // Same rejection steps, with the too-many-faces hint.
            FaceDetectionResultModel.TooManyFaces -> {
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 0.5f
                takePhotoFab.isEnabled = false
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_not_detected_v2)
                }

                faceNotDetectedAlert?.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                        context,
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )))
                }
                faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
                faceNotDetectedAlert?.visibility = View.VISIBLE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_too_many_faces_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                    it.textSize = 14f
                }
            }
            // Same rejection steps, with the eyes-closed hint.
            FaceDetectionResultModel.EyesClosed -> {
                gallazaMainViewModel.faceDetectionState.stableFrames = 0
                gallazaMainViewModel.cameraSessionController?.run {
                    retryStep()
                }
                takePhotoFabIconV2.alpha = 0.5f
                takePhotoFab.isEnabled = false
                faceDetectionProgressBar?.visibility = View.GONE
                faceDetectionProgressBar?.progress = 0
                faceDetectionProgressBarV2?.visibility = View.GONE
                faceDetectionProgressBarV2?.progress = 0
                flashIconView?.let {
                    val color = ContextCompat.getColor(
                        requireContext(),
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )
                    OneShotPreDrawListener.add(it, NorveLorDrawer(it, color))
                } ?: run {
                    cameraIconView?.setImageResource(R.drawable.gallaza_custom_drawable_face_camera_preview_session_oval_face_not_detected_v2)
                }

                faceNotDetectedAlert?.run {
                    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(
                        context,
                        R.color.gallazaFaceCameraPreviewSessionNorveLorNotDetectedColor
                    )))
                }
                faceNotDetectedAlert?.setImageResource(R.drawable.gallaza_ic_info_alert)
                faceNotDetectedAlert?.visibility = View.VISIBLE

                statusText?.also {
                    it.text = getString(R.string.gallaza_face_camera_preview_session_eyes_closed_description_v2)
                    (it as? GallaZaTextView)?.setCustomFont(activity, "hkgrotesk_bold.ttf", null)
                    it.textSize = 14f
                }
            }
            else -> {
                // Do nothing.
            }
        }
    }

    // ---- group K: hooks the face authentication's camera (app.faceauth.FaceCameraPreviewFragment) overrides ----
    /** The face was held long enough for face authentication: the camera's buttons return to their enabled state. */
    open fun showBlurryPhotoForFaceAuth() = cameraCroppingViewModel.showBlurryPhoto()

    /** The captured face photo is ready: the face photo result screen shows it. */
    open fun navigateToNextStep() {
        // A new Event object is set on each call, so observers receive it even when the previous
        // value also wrapped true.
        gallazaMainViewModel.navigation.showFacePhotoResult.value = Event(true)
    }
}
