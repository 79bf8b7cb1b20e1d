/*
 * Turns the view model's validation LiveData into dialogs. observeResults subscribes to
 * validationState and validationResult: it shows a non-cancelable loading dialog on Loading,
 * dismisses it and reports success on Success, and replaces it with a result dialog on Failure.
 * The result dialog takes its title from a localized error message and its icon from a numeric
 * code looked up through PhotoErrorMapping. It offers continue and retake actions only when the
 * failure allows them. The callbacks given to observeResults go straight to those buttons, so the
 * caller decides what continue and retake do.
 */
package app.authflow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleOwner
import app.camera.imaging.PhotoErrorMapping
import app.camerasession.state.CameraSessionState
import app.camerasession.state.PhotoValidationStep
import app.camerasession.state.ValidationResult
import app.gallaza.ui.ResultsMessageBuilder
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.ErrorMessage
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.PhotoValidationErrorIdentifierEnum
import com.gallaza.gallazaSdk.camerasession.commoncamerasession.domain.model.SkipAnalysisEnum
import io.p100.app.R
import ui.click.ViewClickBinder
import java.util.Locale

/**
 * Manages loading and result dialogs shown during photo validation.
 */
class ValidationDialogs(
    private val context: Context,
    val lifecycleOwner: LifecycleOwner,
    private val inflater: LayoutInflater,
    val viewModel: GallazaFlowViewModel
) {
    /**
     * Kept so Success and Failure events can dismiss it and so showLoadingDialog does nothing
     * while it is visible.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Kept so the buttons can dismiss it and so a second result dialog is skipped while one is
     * visible.
     */
    var resultDialog: AlertDialog? = null

    fun showLoadingDialog() {
        if (loadingDialog?.isShowing == true) return
        loadingDialog = AlertDialog.Builder(context, R.style.GallazaStyleAlertDialog).apply {
            setView(inflater.inflate(R.layout.gallaza_dialog_glare_blur_loading_v2, null))
        }.create().apply {
            setCancelable(false)
        }
        loadingDialog?.show()
    }

    /**
     * Null flags count as false, and each action appears only when its flag is exactly true.
     */
    fun showResultDialog(
        errorMessage: ErrorMessage?,
        canContinue: Boolean?,
        canRetry: Boolean?,
        errorIdentifier: PhotoValidationErrorIdentifierEnum?,
        photoValidationStepType: PhotoValidationStep,
        onResult: (PhotoValidationStep, SkipAnalysisEnum) -> Unit,
        onRetry: () -> Unit
    ) {
        if (resultDialog?.isShowing == true) return
        resultDialog = AlertDialog.Builder(context, R.style.GallazaStyleAlertDialog).apply {
            val dialogView = inflater.inflate(R.layout.gallaza_dialog_glare_blur_result_v2, null)

            val title = dialogView.findViewById<TextView>(R.id.gallaza_textview_dialog_glare_blur_title)
            val continueButton = dialogView.findViewById<Button>(R.id.gallaza_button_glare_blur_continue)
            continueButton.visibility = View.GONE
            val retakeImage = dialogView.findViewById<AppCompatImageView>(R.id.gallaza_imageview_glare_blur_result_retake_photo)
            val retakeTitle = dialogView.findViewById<TextView>(R.id.gallaza_textview_photo_result_retake_button_title)
            retakeImage.visibility = View.GONE
            retakeTitle.visibility = View.GONE

            // With a message, the text is localized using the settings locale or, when that is
            // null, the device's language code; with no message, the generic server-error string
            // is used.
            title.text = errorMessage?.let {
                ResultsMessageBuilder.localizedMessage(viewModel.gallazaSettings.selectedLocale ?: Locale.getDefault().language, it)
            } ?: context.getString(R.string.GALLAZA_SERVER_ERROR_MESSAGE)

            val icon = dialogView.findViewById<ImageView>(R.id.gallaza_iv_glare_blur_status)
            // The enum's ordinal indexes the code table. A null identifier gives -1, which shares
            // the failed-review icon with codes 26 to 34, and any code outside the listed ones
            // throws NoWhenBranchMatchedException; e.g. a mapped code of 22 picks the glare icon.
            val errorCode = errorIdentifier?.let { PhotoErrorMapping.errorIdentifierCodes[it.ordinal] } ?: -1
            val statusIcon = when (errorCode) {
                -1, 26, 27, 28, 29, 30, 31, 32, 33, 34 -> R.drawable.gallaza_ic_manual_reviewing_status_failed_v2
                1, 18 -> R.drawable.gallaza_ic_validation_face_not_found
                2 -> R.drawable.gallaza_ic_validation_too_many_faces
                3 -> R.drawable.gallaza_ic_validation_face_angle_too_large
                4 -> R.drawable.gallaza_ic_validation_face_too_small
                5 -> R.drawable.gallaza_ic_validation_face_close_to_border
                6 -> R.drawable.gallaza_ic_validation_face_too_close
                7 -> R.drawable.gallaza_ic_validation_face_cropped
                8 -> R.drawable.gallaza_ic_validation_face_is_occluded
                9 -> R.drawable.gallaza_ic_validation_eyes_closed
                10 -> R.drawable.gallaza_ic_validation_document_not_detected
                11 -> R.drawable.gallaza_ic_validation_document_photo_not_found
                12 -> R.drawable.gallaza_ic_validation_relative_document_size_lower_than_10_percent
                13 -> R.drawable.gallaza_ic_validation_document_borders_outside_of_frame
                14 -> R.drawable.gallaza_ic_validation_multiple_documents_in_frame
                15 -> R.drawable.gallaza_ic_validation_digital_document_shown
                16, 17 -> R.drawable.gallaza_ic_validation_document_warning
                19 -> R.drawable.gallaza_ic_validation_next_step
                20 -> R.drawable.gallaza_ic_validation_document_too_close_to_border
                21 -> R.drawable.gallaza_ic_validation_document_blur
                22 -> R.drawable.gallaza_ic_validation_document_glare
                23 -> R.drawable.gallaza_ic_validation_document_blur_glare
                24 -> R.drawable.gallaza_ic_validation_document_poor_exposure
                25 -> R.drawable.gallaza_ic_validation_document_too_compressed
                else -> throw NoWhenBranchMatchedException()
            }
            icon.setImageResource(statusIcon)

            if (canContinue == true) {
                continueButton.visibility = View.VISIBLE
                ViewClickBinder.bind(continueButton) {
                    resultDialog?.dismiss()
                    // Continue reports Failure to onResult only for VIDEO_ANALYSIS_ERROR, and
                    // Success for every other identifier, null included.
                    onResult(photoValidationStepType, if (errorIdentifier == PhotoValidationErrorIdentifierEnum.VIDEO_ANALYSIS_ERROR) SkipAnalysisEnum.Failure else SkipAnalysisEnum.Success)
                }
            }

            if (canRetry == true) {
                retakeImage.visibility = View.VISIBLE
                retakeTitle.visibility = View.VISIBLE
                // Only the image is clickable; its title is shown but not bound. A tap dismisses
                // the dialog first, then runs onRetry, which observeResults wires to its onCancel.
                ViewClickBinder.bind(retakeImage) {
                    resultDialog?.dismiss()
                    onRetry()
                }
            }

            setView(dialogView)
        }.create().apply {
            setCancelable(false)
        }
        resultDialog?.show()
    }

    fun observeResults(
        onResult: (PhotoValidationStep, SkipAnalysisEnum) -> Unit,
        onCancel: () -> Unit
    ) {
        viewModel.validationState.observe(lifecycleOwner, FunctionObserver<CameraSessionState?> { b ->
            if (b == CameraSessionState.Initial) {
                // do nothing
            } else if (b == CameraSessionState.Loading) {
                showLoadingDialog()
            } else if (b is CameraSessionState.Success) {
                // Resetting to Initial before reporting means that a value LiveData delivers
                // again, for example to a re-subscribing observer, is ignored instead of reporting
                // success twice.
                viewModel.validationState.value = CameraSessionState.Initial
                loadingDialog?.dismiss()
                onResult(b.photoValidationStepType, SkipAnalysisEnum.Success)
            }
        })

        viewModel.validationResult.observe(lifecycleOwner, FunctionObserver<ValidationResult?> { c ->
            if (c is ValidationResult.Failure) {
                loadingDialog?.dismiss()
                showResultDialog(c.errorMessage, c.canContinue, c.canRetry, c.errorIdentifier, c.photoValidationStepType, onResult, onCancel)
            }
        })
    }
}
