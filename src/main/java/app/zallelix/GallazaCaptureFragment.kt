/*
 * A camera result screen that confirms or retakes a captured document or face image and ties that
 * capture to an optional liveness check. It takes the shared flow and camera view models from its
 * GallazaMainActivity host, tracks the current step from the flow's step live data, and uploads
 * the confirmed capture as a PDF or bitmap item. A liveness check is started only through
 * startLivenessCheck, and its results reach zoomSessionResponse through ResponseObserver. The
 * camera view model's livenessPending flag links confirmCapture, onResume and onViewCreated, so an
 * interrupted check is restarted or reported when the screen comes back.
 */
package app.zallelix

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.sdk.JalvoLiaSessionStatus
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import com.gallaza.gallazaSdk.core.domain.models.GallazaUploadItem
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.observeOnce
import com.gallaza.gallazaSdk.liveness.domain.managers.LivenessCheckProcessorDelegate
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import app.flow4.Step2
import com.gallaza.gallazaSdk.idenfycore.models.documentTypeData.Step
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.camera.presentation.CameraViewModel
import app.liveness.LivenessViewModel
import app.authflow.ValidationDialogs
import app.ui.liveness.LivenessResult
import app.camerasession.state.ValidationResult
import app.camerasession.state.PhotoValidationStep
import camera.ui.CameraResultFragment
import documentanalysis.ui.PhotoResultViews
import io.p100.app.R
import capture.CaptureResult
import app.camera.photo.StepImage
import androidx.core.content.ContextCompat

/**
 * Lifecycle overrides are final, so subclasses cannot change them, while retake stays open for
 * them to extend.
 */
open class GallazaCaptureFragment : CameraResultFragment(), LivenessCheckProcessorDelegate {
    companion object {
        /** Read by this screen's Java listeners when they run (no meaning of its own). */
        const val DEFAULT_CODE = 0
    }


    /**
     * Every access uses a safe call, so the step observer changes nothing while this view is
     * unset.
     */
    private var previewImage: ImageView? = null

    lateinit var nextButton: Button

    private var overlayView: View? = null
    private var alertDialog: AlertDialog? = null
    /**
     * Set by the step observer in onViewCreated; confirmCapture, confirmCurrentCapture and retake
     * read its name, and they throw if no step has been emitted yet.
     */
    lateinit var currentStep: Step2

    /**
     * Calls on it use a safe call, so logging is skipped while it is null.
     */
    internal var loggingUseCase: GallazaInternalLoggingHandlerUseCase? = null

    lateinit var gallazaMainViewModel: GallazaFlowViewModel

    /**
     * Assigned in onViewCreated from the host activity, so the lifecycle callbacks that run after
     * it, such as onResume, can read livenessPending.
     */
    lateinit var cameraCroppingViewModel: CameraViewModel
    private lateinit var livenessesViewModel: LivenessViewModel
    var resultsViewModel: PhotoResultViews? = null
    /**
     * Any result or loading dialog it holds is dismissed in onDestroy.
     */
    var dialogHolder: ValidationDialogs? = null

    /**
     * The host must be GallazaMainActivity, or the cast throws. The liveness view model is
     * activity-scoped so it survives fragment recreation.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        livenessesViewModel = ViewModelProvider(requireActivity()).get(LivenessViewModel::class)

        // Must be set here, before onViewCreated starts observing its step live data.
        gallazaMainViewModel = (activity as GallazaMainActivity).gallazaMainViewModel
        loggingUseCase = gallazaMainViewModel.gallazaLoggingHandler
    }

    final override fun onDestroy() {
        super.onDestroy()

        // Dropping the reference together with the dismiss keeps no dialog tied to a destroyed
        // fragment.
        alertDialog?.dismiss()
        alertDialog = null
        dialogHolder?.apply {
            resultDialog?.dismiss()
            loadingDialog?.dismiss()
        }
    }

    /**
     * The liveness processor is detached before the view is torn down, because results can no
     * longer be shown on it.
     */
    override fun onDestroyView() {
        (activity as GallazaMainActivity).nullableLivenessCheckProcessor?.detach()
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        (activity as GallazaMainActivity).nullableLivenessCheckProcessor
            ?.dismissLoadingDialog()

        // The flag is still true only if a check was started and no failure result has cleared it.
        if (cameraCroppingViewModel.livenessPending) {
            // A pending liveness check was interrupted by leaving the screen
            val zoomStatus = (activity as GallazaMainActivity).nullableLivenessCheckProcessor
            zoomStatus?.showErrorDialog(
                errorMessage = when (JalvoLiaSessionStatus.CONTEXT_SWITCH) {
                    JalvoLiaSessionStatus.REVERSE_PORTRAIT_NOT_ALLOWED, JalvoLiaSessionStatus.LANDSCAPE_MODE_NOT_ALLOWED -> {
                        R.string.gallaza_alert_message_liveness_face_portait_mode_error
                    }
                    JalvoLiaSessionStatus.TIMEOUT -> {
                        R.string.gallaza_alert_message_liveness_face_timeout_error
                    }
                    else -> R.string.gallaza_alert_message_liveness_default_error
                }
            )
        }
    }

    final override fun onStart() {
        super.onStart()
    }

    final override fun onStop() {
        super.onStop()
    }

    /**
     * Receives liveness results through ResponseObserver; NotInitialized is ignored, and a
     * retryable failure only shows the processor's error dialog.
     */
    final override fun zoomSessionResponse(livenessSessionResponseState: LivenessResult) {
        when (livenessSessionResponseState) {
            is LivenessResult.NotInitialized -> {
            }
            is LivenessResult.Successful -> {
                (activity as? GallazaMainActivity?)?.nullableLivenessCheckProcessor?.dismissErrorDialog()
                val livenessResult = livenessSessionResponseState.enrollmentResponse
                livenessResult?.let {
                    // Only an explicit false counts as failure; a null success leaves
                    // livenessPending and validationResult untouched.
                    if (it.success == false) {
                        cameraCroppingViewModel.livenessPending = false

                        // Setting value directly means this runs on the main thread, where
                        // observers of validationResult receive a Failure marked as the Liveness
                        // step.
                        gallazaMainViewModel.validationResult.value =
                            ValidationResult.Failure(
                                errorMessage = it.errorMessage,
                                canContinue = it.canContinue,
                                canRetry = it.canRetry,
                                errorIdentifier = it.errorIdentifier?.let { identifier ->
                                    try {
                                        // valueOf throws for a name that is not an enum constant,
                                        // so an unknown identifier becomes null and does not crash
                                        // the callback.
                                        PhotoValidationErrorIdentifierEnum.valueOf(identifier)
                                    } catch (e: Exception) {
                                        null
                                    }
                                },
                                photoValidationStepType = PhotoValidationStep.Liveness
                            )
                    }
                }
            }
            is LivenessResult.NotSuccessfulNeedsRetry -> {
                (activity as? GallazaMainActivity?)?.nullableLivenessCheckProcessor
                    ?.showErrorDialog(livenessSessionResponseState.errorMessageId)
            }

            is LivenessResult.NotSuccessfulWithoutRetries -> {
                (activity as? GallazaMainActivity?)?.nullableLivenessCheckProcessor
                    ?.dismissLoadingDialog()
                (activity as? GallazaMainActivity?)?.nullableLivenessCheckProcessor
                    ?.dismissErrorDialog()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taken from the activity so that it is shared with other screens of the same host.
        cameraCroppingViewModel = (activity as GallazaMainActivity).cameraCroppingViewModel
        gallazaMainViewModel.mainState.steps.observe(viewLifecycleOwner) { stepEvent ->
            stepEvent?.apply {
                currentStep = this
                // The preview is shown only on the liveness step.
                previewImage?.isVisible = name == Step.LIVENESS.jsonName
            }
        }
        // A non-null bundle means the fragment is being recreated; a check that was still pending
        // is then observed again.
        savedInstanceState?.apply {
            if (cameraCroppingViewModel.livenessPending) {
                startLivenessCheck()
            }
        }
    }

    /**
     * Forwards each liveness result to the fragment's zoomSessionResponse.
     */
    internal class ResponseObserver(private val fragment: GallazaCaptureFragment) : Observer<LivenessResult> {
        override fun onChanged(value: LivenessResult) {
            fragment.zoomSessionResponse(value)
        }
    }

    fun startLivenessCheck() {
        // Loading is turned off before observing, so the liveness UI is not covered.
        gallazaMainViewModel.navigation.showLoading.value = Event(false)
        livenessesViewModel
            .zoomSessionLiveData
            .observeOnce(viewLifecycleOwner, ResponseObserver(this))
    }

    /**
     * Returns early when there is nothing to upload, and also when a liveness check is still
     * pending, so the same capture is not sent twice while waiting.
     */
    fun confirmCapture(
            captureResult: CaptureResult,
            uploadDataPageOnly: Boolean,
            analysisSkippedEnum: SkipAnalysisEnum,
    ) {
        if (captureResult is CaptureResult.Image) {
            if (captureResult.photo == null && baseCameraResultViewModel.photoUri == null) {
                return
            }
        } else if (captureResult is CaptureResult.Document && captureResult.photo == null && baseCameraResultViewModel.photoUri == null) {
            return
        }
        // Runs before the pending check, so the retry option is offered even when the upload is
        // then skipped.
        cameraCroppingViewModel.showRetryCapture()
        if (cameraCroppingViewModel.livenessPending) {
            return
        }

        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "confirmButtonPressed - " + currentStep.name
        )

        // Both tests must hold: the face step is next and analysis was skipped in some way. A null
        // service fails the test, because only a true result passes.
        if (gallazaMainViewModel.identificationUserDetailsService?.isZoomFaceNext(gallazaMainViewModel.currentDocumentStore.value) == true &&
                analysisSkippedEnum != SkipAnalysisEnum.NotSkip
        ) {
            // Only an explicit false starts the check; a null flag leaves liveness off. The upload
            // below still runs in the same call.
            if (gallazaMainViewModel.identificationUserDetailsService?.isMultipleStaticOnboarding == false) {
                cameraCroppingViewModel.livenessPending = true
                gallazaMainViewModel.navigation.showLoading.value = Event(false)
                startLivenessCheck()
            }
        }

        // A stored URI means the capture was saved to internal storage and is sent as base64 text,
        // not as a bitmap.
        if (baseCameraResultViewModel.photoUri != null) {
            val base64PdfDocument = gallazaMainViewModel
                .internalStorageManager
                .readBase64(baseCameraResultViewModel.photoUri!!)

            if (base64PdfDocument != null) {
                gallazaMainViewModel.uploadItem(
                    item = GallazaUploadItem.PdfUpload(base64PdfDocument),
                    analysisSkippedEnum = if (analysisSkippedEnum != SkipAnalysisEnum.Success) {
                        SkipAnalysisEnum.NotSkip
                    } else {
                        analysisSkippedEnum
                    },
                    null
                )
            } else {
                // Reading the stored file gave null, so a non-cancelable dialog asks the user to
                // retake through RetakeDialogClickListener.
                AlertDialog.Builder(requireActivity(), R.style.GallazaStyleAlertDialog).apply {
                    setTitle(getResources().getString(R.string.gallaza_upload_results_view_failed_to_upload_file_title_v2))
                    setMessage(getResources().getString(R.string.gallaza_upload_results_view_failed_to_upload_file_description_v2))
                    setPositiveButton(
                        android.R.string.ok,
                        RetakeDialogClickListener(this@GallazaCaptureFragment)
                    )

                    // Kept in alertDialog so that onDestroy can dismiss it.
                    alertDialog = create()
                    alertDialog?.apply {
                        show()
                        setCancelable(false)
                        // The button only exists after show(), so the color is applied at this
                        // point.
                        getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                            ContextCompat.getColor(requireActivity(), R.color.gallazaDefaultAlertDialogPositiveButtonColor)
                        )
                    }
                }
            }
        } else {
            // With no URI, the in-memory capture is sent and uploadDataPageOnly becomes the item's
            // full-capture flag.
            gallazaMainViewModel.uploadItem(
                item = GallazaUploadItem.BitmapUpload(
                    captureResult = captureResult,
                    isDefaultFullCapture = uploadDataPageOnly
                ),
                analysisSkippedEnum = analysisSkippedEnum,
                null
            )
        }
    }

    /** Confirms the current step's picture as the cropping view model holds it (the face photo as captured, else the cropped one). */
    fun confirmCurrentCapture(analysisSkippedEnum: SkipAnalysisEnum) {
        // A photo state becomes an Image result and a bitmap state becomes a Document result,
        // which confirmCapture then checks differently.
        val captureResult = when (val image = baseCameraResultViewModel.selectStepState(currentStep.name)) {
            is StepImage.FromPhoto -> CaptureResult.Image(image.photo)
            is StepImage.FromBitmap -> CaptureResult.Document(image.bitmap)
        }
        // isFrontPhoto is passed as the data-page-only flag.
        confirmCapture(captureResult, baseCameraResultViewModel.isFrontPhoto, analysisSkippedEnum)
    }

    fun restartCapture() {
        // A null service or a false answer skips this step.
        if (gallazaMainViewModel.identificationUserDetailsService
                ?.isZoomFaceNext(
                    gallazaMainViewModel.currentDocumentStore.value
                ) == true
        ) {
            gallazaMainViewModel.navigation.showLoading.value = Event(true)
        }
        // Retake clears the stored images first, and loading is then shown in every case.
        retake()
        gallazaMainViewModel.navigation.showLoading.value = Event(true)
    }

    /**
     * Subclasses may extend this, but any override must still clear the images so that no old
     * capture is confirmed later.
     */
    open fun retake() {
        loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.CAMERASESSION.tag,
            "retakeButtonPressed - " + currentStep.name
        )
        // Marks capture as incomplete, hides the result over the camera, emits a retake event and drops both
        // images so no stale capture is uploaded.
        cameraCroppingViewModel.captureCompleted(false)
        gallazaMainViewModel.navigation.showDocumentPhotoResult.value = Event(false)
        gallazaMainViewModel.cameraEvents.retakeEvent.value = Event(false)
        cameraCroppingViewModel.croppedImage = null
        cameraCroppingViewModel.originalImage = null
    }
}
