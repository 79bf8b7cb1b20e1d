/*
 * An observer callback that receives a list of document flows, restores each flow's steps from its
 * original steps, and installs a new DocumentTypeAdapter on the fragment's recycler view.
 */
package app.gallaza.ui2

import app.documents.DocumentTypeAdapter
import app.flow4.DocumentFlow

class AdapterSetter(private val fragment: DocumentSelectionFragment) : Function1<Any?, Unit> {
    override fun invoke(variable: Any?) {
        // The cast is unchecked, so a null emission is skipped and leaves the current adapter in
        // place.
        val documentFlows = variable as List<DocumentFlow>?

        if (documentFlows != null) {

            for (documentFlow in documentFlows) {
                // Any steps changed on an earlier pass are reset here, so each emission starts
                // every flow from its original steps.
                documentFlow.steps = documentFlow.originalSteps
            }


            val adapter = DocumentTypeAdapter(
                uploadDocumentPhotoTypes = documentFlows,
                selectionViewModel = fragment,
                context = fragment.context,
                settings = fragment.gallazaMainViewModel.gallazaSettings
            )

            // Each emission replaces the adapter outright; if the recycler view is null, the new
            // adapter is simply dropped.
            fragment.documentsRecyclerView?.adapter = adapter
        }
    }

}
