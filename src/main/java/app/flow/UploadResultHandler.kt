/*
 * Routes activity results by request code. Camera codes go unchanged to fragments found by tag.
 * Image-pick codes check the URI, the MIME type, whether the image decodes, and a size limit. File
 * codes accept only a PDF that has the expected signature and is under a smaller limit. Any other
 * code that carries data is read as a liveness session result. Accepted content goes either to the
 * camera permission helper or into view-model state followed by a navigation event. Rejection
 * alerts are kept in fields so that onDestroy can dismiss them.
 */
package app.flow

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.camerasession.state.CameraSessionResult
import app.gallaza.viewmodel.GallazaFlowViewModel
import app.state2.ViewState
import androidx.core.content.ContextCompat
import com.jalvolia.sdk.JalvoLiaSessionActivity
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n5_2
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.core.presentation.view.GallazaMainActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import di.providers.ActivityPresenterHolder
import io.p100.app.R
import liveness.flow.JalvoLiaResultCallback
import app.result.LoadingResult
import java.io.File
import java.io.InputStream

class UploadResultHandler(
    val activity: DIProvidingBaseActivity,
    val viewModel: GallazaFlowViewModel,
    val zoomIdCheckProvider: ActivityPresenterHolder,
    val zoomIdResultHandler: JalvoLiaResultCallback,
    val loggingHandler: GallazaInternalLoggingHandlerUseCase,
): ActivityResultHandler {

    /**
     * Request codes this handler tells apart. Any other code falls to the last branch and is read
     * as a JalvoLia liveness result.
     */
    companion object {
        /**
         * These values must equal the request codes used when the activities were launched,
         * because onActivityResult matches them exactly.
         */
        const val RESULT_CODE_TAKE_DOCUMENT_PHOTO = 101
        const val RESULT_CODE_TAKE_FACE_PHOTO = 102
        const val RESULT_CODE_DOCUMENT_PHOTO_RESULT = 103
        const val RESULT_CODE_GET_FILE = 104
        const val RESULT_CODE_CAMERA_FALLBACK = 105
        const val RESULT_CODE_CAMERA_PERMISSIONS_PHOTO = 106
    }

    /**
     * Holds the most recently created dialog of this kind so that onDestroy can dismiss it. Each
     * new alert replaces the reference.
     */
    var pdfSizeDialog: AlertDialog? = null
    var incorrectMimeDialog: AlertDialog? = null

    /**
     * While this is true, the next RESULT_CODE_DOCUMENT_PHOTO_RESULT is logged and dropped, and
     * the flag is cleared. Each setActive(true) therefore skips exactly one such result.
     * RESULT_CODE_CAMERA_PERMISSIONS_PHOTO is never skipped.
     */
    var uploadFragmentRestored = false

    override fun setActive(active: Boolean) {
        uploadFragmentRestored = active
    }

    /**
     * Every rejection path shows an alert and then calls getProviderListUseCase(true), so the user
     * returns to the camera (as a retake does).
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?, fragmentManager: FragmentManager
    ) {
        when (requestCode) {
            RESULT_CODE_TAKE_DOCUMENT_PHOTO -> {
                // The result is passed on unchanged. If no fragment with this tag is attached, the
                // result is dropped without any alert.
                val fragment: Fragment? = fragmentManager.findFragmentByTag("DocumentsCameraSessionFragment")
                fragment?.onActivityResult(requestCode, resultCode, data)
            }

            RESULT_CODE_TAKE_FACE_PHOTO -> {
                val fragment: Fragment? = fragmentManager.findFragmentByTag("FACE_CAMERA_SESSION_FRAGMENT")
                fragment?.onActivityResult(requestCode, resultCode, data)
            }

            // Both codes run the same validation and differ only in where an accepted URI goes and
            // in the extension list that showIncorrectMimeTypeAlert shows.
            RESULT_CODE_DOCUMENT_PHOTO_RESULT, RESULT_CODE_CAMERA_PERMISSIONS_PHOTO -> {
                loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "PhotoRequestCodeReceived")
                if (RESULT_CODE_DOCUMENT_PHOTO_RESULT == requestCode && uploadFragmentRestored) {
                    loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "UploadFragmentRestored", Throwable("UploadFragmentRestored"))
                    uploadFragmentRestored = false
                    return
                }
                // A null Intent and an Intent without a URI both end up in the rejection path
                // below.
                val photoData = data?.data

                if(photoData == null) {
                    loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "photoIs-Null",  Throwable("photoIs-Null"))
                    showIncorrectMimeTypeAlert(requestCode)
                    viewModel.getProviderListUseCase(true)
                    return
                }

                val internalStorageManager = viewModel.internalStorageManager
                val mimeTypeResult = internalStorageManager.getMimeType(photoData, activity)

                // The comparison uses exact strings, so any other type, including a null MIME
                // result, goes to the else branch and is rejected.
                if (mimeTypeResult == "image/heic" || mimeTypeResult == "image/jpeg" || mimeTypeResult == "image/png") {
                    val inputStream: InputStream?
                    val bitmap: Bitmap? = try {
                        // The bitmap is decoded only to prove that the content is a readable image
                        // and is not used afterwards. Any exception is logged and counts as a null
                        // bitmap.
                        inputStream = activity.contentResolver.openInputStream(photoData)
                        BitmapFactory.decodeStream(inputStream).also {
                            inputStream?.close()
                        }
                    } catch (e: Exception) {
                        loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, e.message.orEmpty())
                        null
                    }
                    // decodeStream returns null for content it cannot decode, so a file with the
                    // right MIME type but unreadable bytes is rejected here with the same alert as
                    // a wrong type.
                    if( bitmap == null) {
                        loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "Bitmap is null",  Throwable("Bitmap is null"))

                        showIncorrectMimeTypeAlert(requestCode)
                        viewModel.getProviderListUseCase(true)
                        return
                    }

                    val size = viewModel.internalStorageManager.getFileSize(photoData)
                    // The limit is 10 * 1024 * 1024 = 10,485,760. A size equal to the limit still
                    // passes, because the test is a strict greater-than.
                    if (size > 10 * 1024 * 1024) {
                        loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "ImageIncorrectSize")
                        // Passing true makes showPdfSizeAlert rewrite its message for this 10
                        // limit instead of the PDF limit.
                        showPdfSizeAlert(true)
                        viewModel.getProviderListUseCase(true)
                        return
                    }

                    // The cast assumes the host is GallazaMainActivity. Any other
                    // DIProvidingBaseActivity throws ClassCastException. The URI goes to the
                    // permission helper instead of the upload store.
                    if (RESULT_CODE_CAMERA_PERMISSIONS_PHOTO == requestCode) {
                        (activity as GallazaMainActivity).gallazaMainViewModel.cameraPermissionHelper?.resultLiveData?.value = Event(photoData)
                        return
                    } else {
                        // The URI is set before the navigation event fires, so anything reacting
                        // to showUploadPhoto can already read it.
                        viewModel.uploadPhotoUri.value = photoData
                        viewModel.navigation.showUploadPhoto.value = Event(true)
                    }

                } else {
                    loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "IncorrectImageFormat $mimeTypeResult", Throwable("IncorrectImageFormat $mimeTypeResult"))

                    showIncorrectMimeTypeAlert(requestCode)
                    viewModel.getProviderListUseCase(true)
                }
            }

            RESULT_CODE_GET_FILE, RESULT_CODE_CAMERA_FALLBACK -> {
                loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "FileRequestCodeReceived")

                // This shadows the Intent parameter with its URI for the rest of the branch.
                val data = data?.data

                if(data == null) {
                    loggingHandler.logEvent(GallazaLoggingTypeEnum.ERROREVENT.tag, "nullDocument",  Throwable("nullDocument"))
                    showIncorrectMimeTypeAlert(requestCode)
                    viewModel.getProviderListUseCase(true)
                    return
                }
                val storageMgr = viewModel.internalStorageManager
                val mimeType = storageMgr.getMimeType(data, activity)

                // Only "application/pdf" is accepted here; every other MIME type, including null,
                // goes to the else branch.
                when (mimeType) {
                    "application/pdf" -> {
                        val pdfStorageManager = viewModel.internalStorageManager
                        // Checks the "%PDF" signature in the first four bytes; a failed read does not reject the file
                        val isPdf = try {
                            val file: File? = pdfStorageManager.fileFromUri(pdfStorageManager.context, data)
                            // A null file gives false, so the upload is rejected as the wrong
                            // type.
                            if (file != null) {
                                val bytes = n5_2.a(file)
                                // The size check comes first, so the four indexed reads never run
                                // past a shorter array, and a file under four bytes is treated as
                                // not a PDF.
                                bytes.size >= 4 &&
                                    String.format("0x%02x", bytes[0]) == "0x25" &&
                                    String.format("0x%02x", bytes[1]) == "0x50" &&
                                    String.format("0x%02x", bytes[2]) == "0x44" &&
                                    String.format("0x%02x", bytes[3]) == "0x46"
                            } else {
                                false
                            }
                        } catch (e: Exception) {
                            // This logger is nullable, so the exception may go unlogged while the
                            // file is still accepted.
                            pdfStorageManager.loggingHandler?.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, e.toString())
                            true
                        }
                        if (!isPdf) {
                            loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "not_PDF $mimeType")
                            showIncorrectMimeTypeAlert(requestCode)
                            viewModel.getProviderListUseCase(true)
                            return
                        } else {
                            val size = viewModel.internalStorageManager.getFileSize(data)

                            // The limit is 5 * 1024 * 1024 = 5,242,880 and the test is strict, so
                            // a PDF of exactly that size is rejected. The image branch, by
                            // contrast, accepts a size equal to its limit.
                            if (size < 5 * 1024 * 1024) {

                                loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "pdfCorrectSize")

                                // This uses the same GallazaMainActivity cast assumption as the
                                // image branch.
                                if (RESULT_CODE_CAMERA_FALLBACK == requestCode) {
                                    (activity as GallazaMainActivity).gallazaMainViewModel.cameraPermissionHelper?.resultLiveData?.value = Event(data)
                                    return
                                }
                                (activity as GallazaMainActivity).cameraCroppingViewModel.identificationState.value = LoadingResult.Success(CameraSessionResult.CameraSessionPdfResult(data))
                                viewModel.navigation.showDocumentPhotoResult.value = Event(true)

                            } else {
                                loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "pdfIncorrectSize")
                                // Passing false keeps the message text unchanged, which matches
                                // the 5 limit used for PDFs.
                                showPdfSizeAlert(false)
                                viewModel.getProviderListUseCase(true)
                            }
                        }
                    }
                    else -> {
                        loggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "notPDF $mimeType")
                        showIncorrectMimeTypeAlert(requestCode)
                        viewModel.getProviderListUseCase(true)
                    }
                }
            }
            else -> {
                // With null data this branch does nothing: no alert, no provider reload and no
                // navigation.
                if (data != null) {
                    val activityPresenter = zoomIdCheckProvider.activityPresenter
                    activityPresenter.zoomIdCheckUseCase?.let {
                        // Once the next step has proceeded, the session result is not parsed;
                        // control goes straight to post-liveness navigation.
                        if (it.nextStepProceeded) {
                            it.processingDelegate.navigateAfterLivenessCompleted()
                        } else {
                            val zoomSessionResult = JalvoLiaSessionActivity.getSessionResultFromActivityResult(data)
                            // postValue delivers on the main thread later, so ViewState.Started
                            // may reach observers after onSessionResult has already run.
                            viewModel.eventLiveData.postValue(Event(ViewState.Started))
                            zoomIdResultHandler.onSessionResult(zoomSessionResult, activityPresenter.zoomIdCheckUseCase!!.zoomIdCheckInitializationParentVC)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the message from the base string, a space, and a bold list of allowed extensions
     * chosen by request code. For example, code 104 gives "… .pdf.", code 106 gives the image
     * list, and code 103 with only canUploadPDFAdditionalStep true gives ".pdf.".
     */
    fun showIncorrectMimeTypeAlert(fragmentRequestCode: Int?) {
        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        alertDialogBuilder.setTitle(
            activity.resources.getString(R.string.gallaza_upload_results_view_incorrect_mime_type_alert_title_v2))

        var alertDialogMessage = activity.resources.getString(R.string.gallaza_upload_results_view_incorrect_mime_type_alert_message_v2)
        val spannableStringBuilder = SpannableStringBuilder()
            .append(alertDialogMessage)
            .append(" ")
        // After this reset the variable holds only the extension list. The bold span covers 0 to
        // its length, so only the list is bold and not the base message.
        alertDialogMessage = ""

        when (fragmentRequestCode)
        {
            RESULT_CODE_GET_FILE, RESULT_CODE_CAMERA_FALLBACK -> {
                alertDialogMessage += ".pdf."
                val styleSpanBold = StyleSpan(Typeface.BOLD)
                val spannableStringMimeType = SpannableStringBuilder(alertDialogMessage)
                spannableStringMimeType.setSpan(styleSpanBold, 0, alertDialogMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableStringMimeType)
            }
            RESULT_CODE_CAMERA_PERMISSIONS_PHOTO -> {
                alertDialogMessage += ".jpeg, .jpg, .png, .heic."
                val styleSpanBold = StyleSpan(Typeface.BOLD)
                val spannableStringMimeType = SpannableStringBuilder(alertDialogMessage)
                spannableStringMimeType.setSpan(styleSpanBold, 0, alertDialogMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append(spannableStringMimeType)
            }
            else -> {
                // When currentStepState is null, both checks are false, so the message falls
                // through to the image-only list.
                if (viewModel.mainState.currentStepState.value?.canUploadPictureAdditionalStep == true && viewModel.mainState.currentStepState.value?.canUploadPDFAdditionalStep == true) {
                    alertDialogMessage += ".pdf, .jpeg, .jpg, .png, .heic."
                    val styleSpanBold = StyleSpan(Typeface.BOLD)
                    val spannableStringMimeType = SpannableStringBuilder(alertDialogMessage)
                    spannableStringMimeType.setSpan(styleSpanBold, 0, alertDialogMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.append(spannableStringMimeType)
                } else {
                    if (viewModel.mainState.currentStepState.value?.canUploadPDFAdditionalStep == true) {
                        alertDialogMessage += ".pdf."
                        val styleSpanBold = StyleSpan(Typeface.BOLD)
                        val spannableStringMimeType = SpannableStringBuilder(alertDialogMessage)
                        spannableStringMimeType.setSpan(styleSpanBold, 0, alertDialogMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.append(spannableStringMimeType)
                    } else {
                        alertDialogMessage += ".jpeg, .jpg, .png, .heic."
                        val styleSpanBold = StyleSpan(Typeface.BOLD)
                        val spannableStringMimeType = SpannableStringBuilder(alertDialogMessage)
                        spannableStringMimeType.setSpan(styleSpanBold, 0, alertDialogMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.append(spannableStringMimeType)
                    }
                }
            }
        }

        alertDialogBuilder.setMessage(spannableStringBuilder)

        alertDialogBuilder.setPositiveButton(android.R.string.ok, IncorrectMimeDialogListener())

        incorrectMimeDialog = alertDialogBuilder.create()
        // setCancelable and getButton are called after show(), because the positive button exists
        // only once the dialog is shown.
        incorrectMimeDialog?.show()
        incorrectMimeDialog?.setCancelable(false)
        incorrectMimeDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(activity, R.color.gallazaDefaultAlertDialogPositiveButtonColor))
    }

    /**
     * The same localized message serves both limits. When restart is true, String.replace turns
     * every occurrence of "5" in the text into "10".
     */
    fun showPdfSizeAlert(restart: Boolean) {
        var message = activity.resources.getString(R.string.gallaza_upload_results_view_pdf_size_alert_message_v2)

        if(restart) {
            message = activity.resources.getString(R.string.gallaza_upload_results_view_pdf_size_alert_message_v2).replace("5", "10")
        }

        val alertDialogBuilder = AlertDialog.Builder(activity, R.style.GallazaStyleAlertDialog)
        alertDialogBuilder.setTitle(activity.resources.getString(R.string.gallaza_upload_results_view_pdf_size_alert_title_v2))
        alertDialogBuilder.setMessage(message)
        alertDialogBuilder.setPositiveButton(android.R.string.ok, PdfSizeDialogListener())
        pdfSizeDialog = alertDialogBuilder.create()
        pdfSizeDialog?.show()
        pdfSizeDialog?.setCancelable(false)
        pdfSizeDialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
            ContextCompat.getColor(activity, R.color.gallazaDefaultAlertDialogPositiveButtonColor))
    }

    /**
     * Only the dialogs still referenced by the two fields are dismissed. Null fields are skipped.
     */
    override fun onDestroy() {
        pdfSizeDialog?.dismiss()
        incorrectMimeDialog?.dismiss()
    }
}
