package app.questionnaire2

import android.content.DialogInterface
import app.flow.UploadResultHandler
import pickers.FilePickers

/**
 * The file type alert's PDF choice for a multi-file question: the picker's file comes back through
 * UploadResultHandler to the view model's cameraPermissionHelper.resultLiveData.
 */
class DocumentDialogRejectListener(
    private val adapter: QuestionnaireAdapter,
    private val holder: QuestionnaireAdapter.MultiFileViewHolder
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.itemView.clearFocus()
        FilePickers.openDocumentPicker(adapter.activity, UploadResultHandler.RESULT_CODE_CAMERA_FALLBACK)
    }
}
