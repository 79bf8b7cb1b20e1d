package app.documentdata

import app.gallaza.viewmodel.DocumentAnalysisViewModel
import documentstate.DocumentUpdateState
import io.reactivex.rxjava3.disposables.Disposable as b_2

/**
 * Each call posts Idle as the analysis state. The argument is ignored.
 */
class DocumentStateReporter(
    private val sessionManager: DocumentAnalysisViewModel
) : (b_2) -> Unit {
    override fun invoke(disposable: b_2) {
        sessionManager.postDocumentAnalyzationState(DocumentUpdateState.Idle)
    }
}
