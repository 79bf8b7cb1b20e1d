package dialogs

import android.content.DialogInterface
import android.view.View
import documentanalysis.DocumentAnalysisState
import documentanalysis.ui.PhotoResultViews

/**
 * Button of the photo result screen's document-analysis dialogs. Mode 1 (the failed-analysis
 * information): closes the dialog, clears the analysis state and gives the result screen's
 * controls back, so the user can retake the photo or go on.
 */
class DialogButtonListener(private val views: PhotoResultViews, private val mode: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        if (mode != 1) return
        views.presenter.storeDocumentAnalyzationData.analysisResults.value = DocumentAnalysisState.Idle
        views.nextButton.alpha = 1f
        views.nextButton.isEnabled = true
        views.retakeImage.alpha = 1f
        views.retakeImage.isEnabled = true
        views.retakeTitle?.alpha = 1f
        views.photoCard?.visibility = View.VISIBLE
    }
}
