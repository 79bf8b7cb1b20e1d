package app.documentmodels

import app.country.CountryItem

/** Whether the partner offers any document types: none, or these. */
sealed class DocumentTypesState {
    object Empty : DocumentTypesState()
    class Available(val documentTypes: List<CountryItem>) : DocumentTypesState()
}
