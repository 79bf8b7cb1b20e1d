package usecases

import app.flow.UploadResultHandler
import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

/** What the activity does when a screen it started for a result (camera, file picker) was cancelled. */
interface HandleSDKActivityResultCancelledUseCase {
    fun execute(requestCode: Int)
}

/**
 * The screen that started the request stays shown, so a cancel only leaves a trace in the SDK's
 * log: which request (photo, file, camera fallback) the user backed out of.
 */
class HandleSDKActivityResultCancelledUseCaseImpl(
    private val gallazaMainViewModel: GallazaFlowViewModel,
) : HandleSDKActivityResultCancelledUseCase {
    override fun execute(requestCode: Int) {
        val request = when (requestCode) {
            UploadResultHandler.RESULT_CODE_TAKE_DOCUMENT_PHOTO -> "TakeDocumentPhoto"
            UploadResultHandler.RESULT_CODE_TAKE_FACE_PHOTO -> "TakeFacePhoto"
            UploadResultHandler.RESULT_CODE_DOCUMENT_PHOTO_RESULT -> "DocumentPhotoResult"
            UploadResultHandler.RESULT_CODE_GET_FILE -> "GetFile"
            UploadResultHandler.RESULT_CODE_CAMERA_FALLBACK -> "CameraFallback"
            UploadResultHandler.RESULT_CODE_CAMERA_PERMISSIONS_PHOTO -> "CameraPermissionsPhoto"
            else -> requestCode.toString()
        }
        gallazaMainViewModel.gallazaLoggingHandler.logEvent(GallazaLoggingTypeEnum.UPLOADSESSION.tag, "ActivityResultCancelled $request")
    }
}
