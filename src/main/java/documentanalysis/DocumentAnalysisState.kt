package documentanalysis

/** Where the backend's analysis of an uploaded document photo stands, as the photo result screen shows it. */
sealed class DocumentAnalysisState {
    /** Nothing to show: before an upload, or after a completed one was handled. */
    object Idle : DocumentAnalysisState()
    object Analyzing : DocumentAnalysisState()
    object Failed : DocumentAnalysisState()
    object Completed : DocumentAnalysisState()
}
