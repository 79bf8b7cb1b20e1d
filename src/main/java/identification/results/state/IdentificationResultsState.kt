package identification.results.state

import identification.results.ui.GarveLioStepUIViewModel

/** What the identification results screen lists. */
sealed class IdentificationResultsState {
    /** One row per step of the document, in the document's order. */
    data class Loaded(val itemsToShow: List<GarveLioStepUIViewModel>) : IdentificationResultsState()
}
