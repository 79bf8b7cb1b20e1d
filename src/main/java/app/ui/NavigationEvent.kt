package app.ui

/** Where the document analysis sends the flow (DocumentAnalysisViewModel.navigationEvent). */
sealed class NavigationEvent {
    /** The analysis is being fetched. */
    object ShowLoading : NavigationEvent()

    /** The analysis finished: the flow goes on. */
    object Proceed : NavigationEvent()

    /** The analysis is not there (or failed): the flow halts. */
    object Stop : NavigationEvent()
}
