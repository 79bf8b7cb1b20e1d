/*
 * Handles a tap on a document-type row. It first resets every row's style on the fragment. In
 * NAVIGATE_ON_ITEM_SELECTION mode it then highlights the tapped document and continues at once.
 * Otherwise tapping toggles the selection: tapping the selected document clears the fragment's
 * selection fields and disables its continue button, and tapping any other document highlights it.
 */
package app.documents

import android.view.View
import com.gallaza.gallazaSdk.api.models.GallazaDocumentSelectionTypeEnum
import io.p100.app.R

internal class DocumentTypeClickListener(
    private val adapter: DocumentTypeAdapter,
    private val holder: DocumentTypeAdapter.DocumentTypeViewHolder,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(
        it: View
    ) {
        // The spinner follows the adapter's settings, while the navigate-or-toggle choice below
        // reads the fragment's view model settings, so the two are checked separately.
        if (GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_ITEM_SELECTION ==
            adapter.settings.gallazaUISettingsV2.gallazaDocumentSelectionType
        ) {
            holder.loadingView?.visibility = View.VISIBLE
        }

        val documentFlow = adapter.uploadDocumentPhotoTypes[position]
        val item = holder.textView
        // Falls back to the row view's own context when the adapter was built with a null context.
        val context = adapter.context ?: holder.itemView.context
        val itemView = holder.itemView
        val fragment = adapter.selectionViewModel

        // Runs before either branch, so when the selection is cleared no row stays highlighted.
        fragment.resetItemStyle()
        if (fragment.gallazaMainViewModel.gallazaSettings.gallazaUISettingsV2.gallazaDocumentSelectionType ==
            GallazaDocumentSelectionTypeEnum.NAVIGATE_ON_ITEM_SELECTION
        ) {
            fragment.highlightItem(documentFlow, item, context, itemView)
            // highlightItem runs before onContinueClicked, and the return skips the toggle logic
            // below.
            fragment.onContinueClicked()
            return
        }

        // Clicking the already selected document clears the selection and disables the continue button
        if (fragment.selectedDocument?.documentTypeData == documentFlow.documentTypeData) {
            fragment.selectedDocument = null
            fragment.selectedContext = null
            fragment.itemView = null
            fragment.selectedTitleView = null
            fragment.continueButton?.setBackgroundColor(
                f2.a_2.c(
                    fragment.requireContext(),
                    R.color.gallazaDocumentSelectionViewContinueButtonDisabledBackgroundColor
                )
            )
            fragment.continueButton?.setTextColor(
                f2.a_2.c(
                    context,
                    R.color.gallazaDocumentSelectionViewContinueButtonDisabledTextColor
                )
            )
            fragment.continueButton?.isEnabled = false
            // Together with the disabled colours and isEnabled = false, the 0.4 alpha marks the
            // button as unavailable until another item is highlighted.
            fragment.continueButton?.alpha = 0.4f
        } else {
            fragment.highlightItem(documentFlow, item, context, itemView)
        }
    }
}
