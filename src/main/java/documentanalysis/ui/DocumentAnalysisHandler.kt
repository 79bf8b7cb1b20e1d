/*
 * Drives the photo result screen from document analysis states. An analyzing state opens a
 * progress dialog the user cannot cancel and fades out the next and retake controls. A failed
 * state replaces that dialog with an error alert. A completed state resets the stored result to
 * Idle and closes the dialog. The progress dialog is kept in the shared PhotoResultViews.dialog
 * field, so later states can cancel the same dialog.
 */
package documentanalysis.ui

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import dialogs.DialogButtonListener
import documentanalysis.DocumentAnalysisState
import io.p100.app.R

class DocumentAnalysisHandler(
  val views: PhotoResultViews
) : (DocumentAnalysisState?) -> Unit {
  /**
   * Null, Idle and any other unlisted state fall to the else branch and leave the screen
   * unchanged.
   */
  override fun invoke(state: DocumentAnalysisState?): Unit = when {
    state == null -> Unit
    state is DocumentAnalysisState.Analyzing -> showAnalysisDialog()
    state is DocumentAnalysisState.Failed    -> showErrorDialog()
    state is DocumentAnalysisState.Completed -> navigateNext()
    else                  -> Unit
  }

  private fun showAnalysisDialog() {
    val builder = AlertDialog.Builder(
      views.context,
      R.style.GallazaStyleAlertDialog
    )
    builder.setView(
      views.layoutInflater.inflate(
        R.layout.gallaza_dialog_document_camera_session_document_analysis_v2,
        null
      )
    )

    // The dialog is stored in views so that the failed and completed paths can cancel this same
    // instance. setCancelable(false) stops the back key from closing it.
    views.dialog = builder.create().apply {
      setCancelable(false)
    }
    views.dialog?.show()

    // The animations only change opacity. isEnabled is cleared as well, so the faded controls
    // cannot take taps.
    views.nextButton.animate()?.alpha(0F)?.setDuration(300)
    views.nextButton.isEnabled = false

    views.retakeImage.animate()?.alpha(0F)?.setDuration(300)
    views.retakeImage.isEnabled = false

    views.retakeTitle?.animate()?.alpha(0F)?.setDuration(300)
    views.photoCard?.visibility = View.INVISIBLE
    views.loadingView?.visibility = View.INVISIBLE
  }

  private fun showErrorDialog() {
    // Closes the progress dialog first, so the error alert does not open on top of it.
    views.dialog?.cancel()
    val ctx = views.context
    val builder = AlertDialog.Builder(
      ctx,
      R.style.GallazaStyleAlertDialog
    )

    builder.setTitle(
      ctx.resources
        .getString(
          R.string
            .gallaza_alert_title_document_analysis_information
        )
    )
    builder.setMessage(
      ctx.resources
        .getString(
          R.string
            .gallaza_alert_message_document_analysis_information
        )
    )
    builder.setPositiveButton(
      ctx.resources
        .getString(
          R.string
            .gallaza_alert_positive_button_document_analysis_information
        ),
      DialogButtonListener(views, 1)
    )

    builder
      .create()
      .apply {
        // getButton only returns the button after show has built the dialog's views, so the button
        // colour is set after show.
        show()
        setCancelable(false)
        (getButton(
          DialogInterface.BUTTON_POSITIVE
        ))?.setTextColor(
          ContextCompat.getColor(ctx,
            R.color.gallazaMainColorV2
        ))
      }
  }

  private fun navigateNext() {
    // Idle goes through invoke's else branch. If this handler receives that value, the screen
    // stays as it is.
    views.presenter.storeDocumentAnalyzationData.analysisResults.setValue(
      DocumentAnalysisState.Idle
    )
    views.dialog?.cancel()
  }
}
