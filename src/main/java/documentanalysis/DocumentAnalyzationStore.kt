package documentanalysis

/**
 * The document analysis of the session: whether it runs, the processing id the backend gave for
 * the uploaded document (empty when it gave none), and how often the result has been asked for.
 */
class DocumentAnalyzationStore {
    var isEnabled = false
    var processingId: String? = null
    var isProcessingIdEmpty = true
    var retryCount = 0
    /** Set once the analysis has told the document type, so the user need not pick it. */
    var analyzed = false
}
