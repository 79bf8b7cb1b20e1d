package app.documentdata

import documentstate.DocumentUpdateState

/** The document analysis screen state's operations (DocumentAnalysisViewModel implements them). */
interface DocumentAnalysisContract {
    /** Fetches the document analysis and posts where the flow goes next. */
    fun observeDocumentAnalysis()

    /** Posts an update of the document's analysis state. */
    fun postDocumentAnalyzationState(documentAnalyzationState: DocumentUpdateState)
}
