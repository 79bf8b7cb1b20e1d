/*
 * On session close it always fires the click callback. Then, only if isSingleDocumentSkipped is
 * exactly false, it cancels the inactivity timer, may post a documentSelection event and shows
 * camera progress.
 */
package app.flow

import app.gallaza.viewmodel.GallazaFlowViewModel
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class DocumentSelectionStep(
    private val gallazaMainViewModel: GallazaFlowViewModel,
    private val navigateToDocumentSelectionViewUseCase: ClickCallback
) : SessionCallback {
    override fun onSessionClosed() {
        navigateToDocumentSelectionViewUseCase.onClick()
        with(gallazaMainViewModel) {
            // A null service or null flag returns here too.
            if (identificationUserDetailsService?.isSingleDocumentSkipped != false) {
                return
            }
            inactivityTimer.timer.cancel()

            if (mainState.shouldSkipDocumentSelection()) {
                navigation.documentSelection.value = Event(true)

            }
            cameraSessionController?.showProgress()
        }
    }
}
