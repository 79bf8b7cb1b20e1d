/*
 * Ignores the Disposable it receives and posts the Idle analysis state to the view model each time
 * it is invoked.
 */
package app.documentdata

import app.gallaza.viewmodel.DocumentAnalysisViewModel
import documentstate.DocumentUpdateState
import io.reactivex.rxjava3.disposables.Disposable

class DocumentStateReporter(
    private val sessionManager: DocumentAnalysisViewModel
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        sessionManager.postDocumentAnalyzationState(DocumentUpdateState.Idle)
    }
}
