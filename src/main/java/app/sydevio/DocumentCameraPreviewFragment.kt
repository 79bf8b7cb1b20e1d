/*
 * Runs the document capture screen: it inflates the preview layout, binds clicks and LiveData
 * observers to the shared gallazaMainViewModel, and tears down camera, preview and overlay state
 * as the lifecycle ends. Most reactions live in small handler classes that are given this fragment
 * and read or change its fields, so those fields are state shared with them. Views are looked up
 * in onCreateView and must exist before onViewCreated binds to them. Detection is switched on in
 * onResume and off in onPause, and results can arrive on any thread through onDetectionResult,
 * which moves them to the UI thread.
 */
package app.sydevio

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.authflow.InstructionsVideoDialog
import app.flow4.DocumentFlow
import app.flow4.Step2
import app.permissions.CameraPermissionHelper
import pickers.FilePickers
import app.splashscreen.SplashViewLambda
import androidx.activity.OnBackPressedCallback
import common.model.DensityUtils
import com.google.android.material.appbar.AppBarLayout
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.event.HandleBackActionFromCameraSessionEnum
import com.gallaza.gallazaSdk.core.presentation.interfaces.OnCameraClosedFragment
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.EventObserver
import io.p100.app.R
import kotlin.jvm.internal.FunctionAdapter
import ui.click.ViewClickBinder

/**
 * Many fields set here, such as previewView, takePhotoFabV2 and infoTextView, are not declared in
 * this class, and the handler classes read and change them too.
 */
internal class DocumentCameraPreviewFragment : DocumentCameraFragment() {
    lateinit var rootLayout: CoordinatorLayout
    lateinit var uploadImageButton: AppCompatImageView
    lateinit var bottomButtonsView: View
    lateinit var instructionsTitle: TextView
    /**
     * Dismissed in onDestroy if one is still held.
     */
    internal var cameraDialog: AlertDialog? = null
    var instructionsFeature: InstructionsVideoDialog? = null
    /**
     * Enabled from construction, so every back press while it is registered goes to
     * handleBackPressed; getBackPressedCallback hands out this same instance.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        @SuppressLint("LongLogTag")
        override fun handleOnBackPressed() {
            handleBackPressed()
        }
    }
    /**
     * Closes the dialog first, then opens the app settings with request code 103, but only while
     * the view model has a cameraSessionController.
     */
    internal val cameraSettingsListener: (
        dialog: DialogInterface,
        which: Int,
    ) -> Unit =
        { dialog, _ ->
            dialog.dismiss()
            if (gallazaMainViewModel.cameraSessionController != null) {
                CameraPermissionHelper.openSettings(getActivity(), 103)
            }
        }
    /**
     * Works like cameraSettingsListener, but asks for the camera permission again with request
     * code 104 instead of opening settings.
     */
    private val cameraPermissionListener: (
        dialog: DialogInterface,
        which: Int,
    ) -> Unit =
        { dialog, _ ->
            dialog.dismiss()
            if (gallazaMainViewModel.cameraSessionController != null) {
                CameraPermissionHelper.requestPermission(getActivity(), 104)
            }
        }

    /** The upload file-type dialog's choices (SplashViewLambda): a PDF (document picker, 104) or an image (103). */
    val onPdfTypeSelectedClick = DialogInterface.OnClickListener { _, _ -> FilePickers.openDocumentPicker(getActivity(), 104) }
    val onImageTypeSelectedClick = DialogInterface.OnClickListener { _, _ -> FilePickers.openImagePicker(getActivity(), 103) }

    /**
     * CloseSDK asks the host activity to confirm closing. Any other back action closes the camera
     * through the listener. This needs the host to be GallazaMainActivity and to implement
     * OnCameraClosedFragment.
     */
    fun handleBackPressed() {
        // Every back press is logged with the current step's name before the action is chosen;
        // currentStep is kept up to date by the steps observer set in onViewCreated.
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "onBackPressed - " + currentStep.name
        )
        when (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction()) {
            HandleBackActionFromCameraSessionEnum.CloseSDK -> {
                (getActivity() as GallazaMainActivity).closeAppAlertDialogUseCase.onConfirm()
            }
            else -> cameraClosedListener!!.onCameraNewFragmentClosed(true)
        }
    }

    fun updateInstructionsText() {
        // The store must already hold a DocumentFlow, or the !! throws here.
        val documentFlow: DocumentFlow = gallazaMainViewModel.currentDocumentStore.value!!
        val step = documentFlow.getCurrentStep()
        // Steps that are not SimpleStep leave the text as it is.
        if (step is Step2.SimpleStep) {
            // Auto capture wins over the NFC check: a SimpleStep that can auto-capture gets the
            // auto-capture text even if NFC is allowed for it.
            if (cameraCroppingViewModel.canAutoCapture(step)) {
                if (infoTextView != null) {
                    infoTextView!!.setText(getString(R.string.gallaza_document_camera_preview_session_view_information_auto_capture_description_v2))
                    return
                }
                // This returns even without a text view, so the NFC or default text is never set
                // for an auto-capture step.
                return
            }
            val flowController = gallazaMainViewModel.identificationUserDetailsService
            // With no identificationUserDetailsService, NFC counts as not allowed and the default
            // text is used.
            if (if (flowController != null) flowController.isNfcStepAllowed(step.name) else false) {
                if (infoTextView != null) {
                    infoTextView!!.setText(getString(R.string.gallaza_document_angle_detection_start_button_description))
                }
            } else if (infoTextView != null) {
                infoTextView!!.setText(getString(R.string.gallaza_document_camera_preview_session_view_information_description_v2))
            }
        }
    }

    override fun getBackPressedCallback(): OnBackPressedCallback {
        return onBackPressedCallback
    }

    override fun onDetectionResult(result: Pair<Float, Float>?) {
        // A null result is dropped; otherwise the first value is the minimum and the second the
        // value to report.
        if (result == null) return
        val minValue: Float = result.first
        val reportValue: Float = result.second
        // When the fragment has no activity, the result is dropped rather than queued.
        if (getActivity() != null) {
            getActivity()!!.runOnUiThread(DetectionResultRunnable(minValue, reportValue, this))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is only taken from a host that implements OnCameraClosedFragment;
        // handleBackPressed's non-CloseSDK path uses it with !!, so it relies on this.
        if (context is OnCameraClosedFragment) {
            cameraClosedListener = context as OnCameraClosedFragment?
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout is inflated without attaching it to the container, which is the normal form
        // for a view returned from onCreateView.
        rootView = layoutInflater.inflate(
            R.layout.gallaza_fragment_document_camera_preview_session_v2,
            viewGroup, false
        )
        // Lookups ending in !! throw if the layout lacks that id. The others may leave their field
        // null, and later code checks for that before use, though previewContainer is dereferenced
        // right away below.
        rootLayout = rootView?.findViewById<CoordinatorLayout?>(R.id.gallaza_camera_view_root_layout)!!
        previewView = rootView?.findViewById<PreviewView?>(R.id.camerax_view_finder)
        overlayLayout = rootView?.findViewById<RelativeLayout?>(R.id.draw)
        cancelButton = rootView?.findViewById<AppCompatImageView?>(R.id.gallaza_imageview_camera_preview_switch_lens)
        flashButton = rootView?.findViewById<ImageView?>(R.id.gallaza_imageview_common_toggle_flash)
        captureButton = rootView?.findViewById<ImageView?>(R.id.gallaza_imageview_common_open_intructions_dialog)
        bottomButtonsView = rootView?.findViewById(R.id.gallaza_view_camera_preview_session_bottom_action_buttons)!!
        val layout = rootView?.findViewById<AppBarLayout>(R.id.gallaza_appbarlayout_common)!!
        // Raising the app bar makes the coordinator draw it above the camera preview and overlay.
        layout.bringToFront()
        uploadImageButton = rootView?.findViewById<AppCompatImageView?>(R.id.gallaza_imageview_camera_preview_session_upload_photo)!!
        takePhotoFabV2 = rootView?.findViewById<ImageView>(R.id.gallaza_fab_camera_preview_session_take_photo)!!
        takePhotoFabIconV2 = rootView?.findViewById<ImageView>(R.id.gallaza_imageview_camera_preview_session_take_photo_icon)!!
        instructionsTitle = rootView?.findViewById<TextView?>(R.id.gallaza_textview_camera_session_instructions_information_title)!!
        backButton = rootView?.findViewById<ImageView>(R.id.gallaza_imageview_common_back_button)!!
        imageView = rootView?.findViewById<ImageView?>(R.id.gallaza_imageview_camera_preview_session_placeholder_for_cropping)!!
        previewContainer = rootView?.findViewById<RelativeLayout?>(R.id.gallaza_relativelayout_document_camera_preview_session_customviewholder)
        retryLimit = -2
        infoTextView = rootView?.findViewById<TextView?>(R.id.gallaza_textview_camera_session_instructions_information_description)
        previewContainer!!.setVisibility(View.VISIBLE)
        // If an id field cannot be resolved at runtime, the warning views stay unset and the error
        // is logged with its message, or with toString when the message is null.
        try {
            bottomControls = rootView?.findViewById<ConstraintLayout>(R.id.gallaza_document_camera_warning_alert)
            titleTextView = rootView?.findViewById<TextView>(R.id.gallaza_textview_gallaza_iv_document_camera_warning_title)
        } catch (noSuchFieldError: NoSuchFieldError) {
            val gallazaLoggingHandler = loggingUseCase
            if (gallazaLoggingHandler != null) {
                val tag = GallazaLoggingTypeEnum.CAMERASESSION.tag
                val message = noSuchFieldError.message
                if (message != null) {
                    gallazaLoggingHandler.logEvent(tag, message)
                } else {
                    gallazaLoggingHandler.logEvent(tag, noSuchFieldError.toString())
                }
            }
        }
        // The capture button starts disabled and at half opacity, the same state the lens-switch
        // handler puts it in.
        takePhotoFabV2.setEnabled(false)
        takePhotoFabIconV2.setAlpha(0.5f)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cameraDialog != null) cameraDialog?.dismiss()
        if (instructionsFeature != null) instructionsFeature?.release()
        // Release the overlay drawing helper and the views it holds
        val manager = overlayManager
        if (manager != null) {
            val drawingHelper = manager.drawingHelper
            val parent = drawingHelper.parentView
            if (parent != null) {
                parent.removeAllViews()
                drawingHelper.parentView!!.removeAllViewsInLayout()
                drawingHelper.parentView = null
            }
            val drawing = drawingHelper.drawingView
            if (drawing != null) {
                // The detection history is cleared before invalidating, so any last redraw shows
                // no old detections.
                drawing.detectionHistory.clear()
                drawing.invalidate()
                drawingHelper.drawingView!!.invalidate()
                drawingHelper.drawingView = null
            }
            drawingHelper.onFrameListener = null
            drawingHelper.currentFrame = null
            drawingHelper.previousFrame = null
            drawingHelper.detectedBounds = null
            drawingHelper.detectedCorners = null
            drawingHelper.onResultListener = null
        }
        if (loggingUseCase != null) {
            loggingUseCase?.logEvent(
                GallazaLoggingTypeEnum.CAMERASESSION.tag,
                "onDestroy - Document"
            )
        }
    }

    override fun onDestroyView() {
        // Pending callbacks and messages are removed before teardown, so none of them runs against
        // views that are being released.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        if (previewView != null) previewView?.setVisibility(View.GONE)
        cameraController = null
        if (previewView != null) previewView?.removeAllViews()
        if (previewView != null) previewView?.removeAllViewsInLayout()
        previewView = null
        cameraSettings = null
        cameraProvider = null
        // The executor is shut down here, so it cannot be used again after the view is recreated.
        if (cameraSessionViewModel.executor != null) cameraSessionViewModel.executor?.shutdown()
        (getActivity() as GallazaMainActivity).setSupportActionBar(null)
        if (previewContainer != null) {
            val childCount = previewContainer!!.getChildCount()
            // Children are removed from the last index down so that each removal leaves the
            // indices still to visit unchanged; with 3 children the loop removes 2, then 1, then
            // 0.
            for (i in childCount - 1 downTo 0) {
                if ((previewContainer!!.getChildAt(i) != null)) {
                    previewContainer!!.removeViewAt(i)
                }
            }
            previewContainer = null
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (cameraClosedListener != null) cameraClosedListener = null
    }

    override fun onPause() {
        super.onPause()
        // Leaves flowCallback and verificationComplete at false, and stops detection in four
        // places: the active flag, the use case, its pending timeouts, and the controller.
        // onResume turns the flag back on.
        stopRecording()
        gallazaMainViewModel.documentCameraState.flowCallback.setValue(false)
        gallazaMainViewModel.documentCameraState.verificationComplete.setValue(false)
        val jalnoTixDetectionUseCase = gallazaMainViewModel.jalnoTixDetectionUseCase
        jalnoTixDetectionUseCase.detectionActive.set(false)
        jalnoTixDetectionUseCase.stopDetection()
        jalnoTixDetectionUseCase.timeoutHandler.removeCallbacksAndMessages(null)
        detectionController?.stop()
    }

    override fun onResume() {
        super.onResume()
        val flowController = gallazaMainViewModel.identificationUserDetailsService
        // Only steps that allow NFC load the angle models and start the detection controller. The
        // cropping image and the preview child are hidden, and the capture button is shown for
        // that mode.
        if (flowController != null && flowController.isNfcStepAllowed(currentStep.name)) {
            gallazaMainViewModel.jalnoTixDetectionUseCase.loadAngleModels()
            if (infoTextView != null) {
                infoTextView!!.setText(getString(R.string.gallaza_document_angle_detection_start_button_description))
            }
            detectionController?.start()
            // imageView must have been found in onCreateView, or the !! throws.
            imageView!!.setVisibility(View.INVISIBLE)
            if (getPreviewChild() != null) {
                getPreviewChild()!!.setVisibility(View.INVISIBLE)
            }
            takePhotoFabV2.setVisibility(View.VISIBLE)
            takePhotoFabIconV2.setVisibility(View.VISIBLE)
        }
        // The active flag is set on every resume, whatever the step.
        gallazaMainViewModel.jalnoTixDetectionUseCase.detectionActive.set(true)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The step being captured, as the face camera takes it.
        gallazaMainViewModel.mainState.steps.observe(viewLifecycleOwner) { currentStep = it }
        // What the step lets the upload button pick (an additional step's canUploadPDF and canUpload settings).
        gallazaMainViewModel.mainState.currentStepState.observe(viewLifecycleOwner) {
            // A null state leaves both flags as they were.
            if (it != null) { isPaused = it.canUploadPDFAdditionalStep; isStarted = it.canUploadPictureAdditionalStep }
        }
        gallazaMainViewModel.setDocumentCameraActive(true)
        val requireContext = requireContext()
        val gallazaLoggingHandler = loggingUseCase
        // The fragment can outlive its view, so any dialog made for an earlier view is released
        // before a new one is bound to the new view's lifecycle owner.
        instructionsFeature?.release()
        instructionsFeature = InstructionsVideoDialog(
            requireContext,
            viewLifecycleOwner,
            layoutInflater,
            gallazaMainViewModel,
            gallazaLoggingHandler
        )
        // Capture, upload and flash clicks go to handler classes that get this fragment. Flash is
        // only bound when its button was found.
        ViewClickBinder.bind(takePhotoFabV2, app.sydevio.TakePictureClickLambda(this))
        ViewClickBinder.bind(uploadImageButton, SplashViewLambda(this, 1))
        if (flashButton != null) {
            ViewClickBinder.bind(flashButton!!, app.sydevio.ToggleClickLambda(this))
        }
        if (cancelButton != null) {
            cancelButton!!.setVisibility(View.VISIBLE)
        }
        if (infoTextView != null) {
            infoTextView!!.setVisibility(View.VISIBLE)
        }
        val visibility = gallazaMainViewModel.documentCameraState.visibility
        val uploadImageButtonVisLambda =
            app.sydevio.VisibilityLambda(this)
        visibility.observe(
            viewLifecycleOwner,
            app.sydevio.DocumentCameraPreviewFragment.FunctionObserver<Boolean>(
                uploadImageButtonVisLambda)
        )
        // detectionController must be set before the view is created, or the !! throws here.
        detectionController!!.captureState.observe(
            viewLifecycleOwner,
            app.sydevio.CaptureStateObserver(this)
        )
        // The photo result going (Retake, the next step) shows the bound camera again, back in manual capture for its shutter.
        gallazaMainViewModel.navigation.showDocumentPhotoResult.observe(viewLifecycleOwner) {
            // peekContent reads the value without marking the event handled, and the capture state
            // is only reset after the camera is ready.
            if (!it.peekContent() && cameraReady) detectionController?.captureState?.value = app.ui.capture.CaptureState.ManualCaptureState
        }
        val uploadButtonEnabled = gallazaMainViewModel.documentCameraState.uploadButtonEnabled
        // A null value leaves the upload button's enabled state unchanged.
        val uploadButtonEnabledLambda: (Boolean?) -> Unit = { enabled ->
            if (enabled != null) {
                uploadImageButton.setEnabled(enabled)
            }
        }
        uploadButtonEnabled.observe(
            viewLifecycleOwner,
            app.sydevio.DocumentCameraPreviewFragment.FunctionObserver<Boolean?>(
                uploadButtonEnabledLambda)
        )
        gallazaMainViewModel.warnings.cameraWarning.observe(
            viewLifecycleOwner,
            app.sydevio.CameraWarningObserver(this)
        )
        gallazaMainViewModel.documentCameraState.flowCallback.observe(
            viewLifecycleOwner,
            app.sydevio.DocumentCameraPreviewFragment.FunctionObserver<Boolean?>(
                app.sydevio.FlowCallbackLambda(
                    this,
                    0
                )
            )
        )
        // Bank picker requests arrive as events and go through EventObserver, not
        // FunctionObserver.
        gallazaMainViewModel.documentCameraState.showBankPicker.observe(
            viewLifecycleOwner,
            EventObserver<Boolean>(
                app.sydevio.ShowBankPickerLambda(
                    this,
                    0
                )
            )
        )
        gallazaMainViewModel.documentCameraState.verificationComplete.observe(
            viewLifecycleOwner,
            app.sydevio.DocumentCameraPreviewFragment.FunctionObserver<Boolean?>(
                app.sydevio.VerificationCompleteLambda(this, 0))
        )
        // The logo is only shown when the SDK is not white-labeled
        val flowController = gallazaMainViewModel.identificationUserDetailsService
        val partnerInfo = flowController?.partnerInfo
        // The logo is shown only when both the service and its partnerInfo are present.
        if (flowController != null && partnerInfo != null && !partnerInfo.isSdkWhiteLabeled) {
            val requireContext2 = requireContext()
            overlayIcon = ImageView(requireContext2)
            overlayIcon?.setImageResource(R.drawable.ic_gallaza_logo_vector)
            val view2 = getView()
            if (view2 != null) {
                // measuredHeight can only be trusted once the view is laid out with no layout
                // pending. Otherwise a layout change listener is registered and the logo is not
                // added here.
                if (view2.isLaidOut() && !view2.isLayoutRequested()) {
                    val layoutParams = LinearLayout.LayoutParams(
                        DensityUtils.dpToPx(100),
                        DensityUtils.dpToPx(50))
                    // The logo's top edge sits 58 dp above the point at 85% of the view's height:
                    // for a measured height of 2000 px, i is 1700 and topMargin is 1700 minus 58
                    // dp in pixels.
                    val i = (view2.measuredHeight * 0.85).toInt()
                    val dimenHeightDp = DensityUtils.dpToPx(58)
                    val topMargin = i - dimenHeightDp
                    layoutParams.setMargins(DensityUtils.dpToPx(8), topMargin, 0, 0)
                    overlayIcon?.setLayoutParams(layoutParams)
                    // Image alpha runs from 0 to 255, so 130 draws the logo at about half opacity.
                    overlayIcon?.setImageAlpha(130)
                    rootLayout.addView(overlayIcon)
                } else {
                    view2.addOnLayoutChangeListener(
                        OverlayLayoutChangeListener(this)
                    )
                }
            }
        }
        // The back button gets the close icon in the same case where handleBackPressed asks to
        // close the SDK.
        if (gallazaMainViewModel.cameraSessionBackActionUseCase.resolveBackAction() == HandleBackActionFromCameraSessionEnum.CloseSDK) {
            backButton?.setImageResource(R.drawable.gallaza_ic_language_selection_close_button)
        }
    }

    override fun onCameraReady() {
        super.onCameraReady()
        // The instruction text is chosen once the camera is ready, because canAutoCapture and the
        // NFC check pick which text is shown.
        updateInstructionsText()
    }

    /**
     * Wraps a Kotlin function as a LiveData Observer and exposes that function through
     * FunctionAdapter.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
        FunctionAdapter {
        /**
         * Two wrappers around the same function are equal, even if they are separate objects.
         */
        override fun equals(other: Any?): Boolean {
            return (other is Observer<*>) &&
                (other is FunctionAdapter) &&
                (function == other.functionDelegate)
        }

        override fun getFunctionDelegate(): Function<*> = function

        /**
         * Hashing the function keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun onChanged(o: T) {
            function.invoke(o)
        }
    }
}
