/*
 * On a click, records the row's question as the adapter's current question. It then builds and
 * shows a file type alert whose accept and reject choices go to listeners bound to this adapter
 * and holder.
 */
package app.questionnaire2

import android.view.View

import alerts.FileTypeAlert

import io.p100.app.R

class DocumentTypeDialogAction(
    private val adapter: QuestionnaireAdapter,
    private val holder: QuestionnaireAdapter.FileViewHolder
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        // The position is read when the click happens, so it matches the row's current place in
        // the list rather than the place it had when it was bound.
        adapter.currentQuestion = adapter.questions?.get(holder.bindingAdapterPosition)

        val typeAlert = FileTypeAlert.build(
            activity = adapter.activity,
            titleRes = R.string.gallaza_document_camera_preview_session_view_details_upload_file_type_alert_title_v2_default,
            descriptionRes = R.string.gallaza_document_camera_preview_session_view_details_upload_file_type_alert_description_v2_default,
            fileRejectTitleRes = R.string.gallaza_document_camera_preview_session_view_details_upload_pdf_file_type_alert_title_v2_default,
            fileAcceptTitleRes = R.string.gallaza_document_camera_preview_session_view_details_upload_image_file_type_alert_title_v2_default,
            fileAcceptListener = PhotoDialogAcceptListener(adapter, holder),
            fileRejectListener = PhotoDialogRejectListener(adapter, holder)
        ).create()
        typeAlert.show()
    }
}
