package documentanalysis

import androidx.lifecycle.MutableLiveData

/**
 * The session's document-analysis state: whether analysis results are kept, the processing id of
 * the last analysis response and how often its fetch was retried.
 */
class DocumentAnalyzationStore {
    /** Set when the flow starts keeping the analysis of an uploaded document. */
    var isEnabled = false
    /** The processing id (the response's code) of the last analysis response. */
    var processingId: String? = null
    var isProcessingIdEmpty = true
    var retryCount = 0

    /** True once an analysis response with a processing id came back. */
    val analyzed: Boolean
        get() = processingId != null && !isProcessingIdEmpty
    /** The uploaded document's analysis state, shown on the photo result screen. */
    val analysisResults = MutableLiveData<DocumentAnalysisState>()
}
