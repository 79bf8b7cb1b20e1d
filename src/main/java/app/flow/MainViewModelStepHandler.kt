/*
 * On click, picks the next step from the details service's single-document flag.
 */
package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel

class MainViewModelStepHandler(val gallazaMainViewModel: GallazaFlowViewModel) : ClickCallback {

    override fun onClick() {
        // A null service or flag leaves the click doing nothing, and true selects the first
        // document item, which throws if documentItems is empty.
        val singleDocumentSkipped = gallazaMainViewModel.identificationUserDetailsService?.isSingleDocumentSkipped
        if (singleDocumentSkipped == true) {
            gallazaMainViewModel.selectDocument(gallazaMainViewModel.identificationUserDetailsService!!.documentItems[0])
        } else if (singleDocumentSkipped == false) {
            gallazaMainViewModel.navigation.navigateToDocumentSelection()
        }
    }
}
