package app.documentrules

import app.country.CountryItem
import app.documentmodels.DocumentTypesState

/** Tells an empty list of document types from an available one. */
object DocumentTypesResolver {
    fun resolve(documentTypes: List<CountryItem>): DocumentTypesState =
        if (documentTypes.isEmpty()) DocumentTypesState.Empty else DocumentTypesState.Available(documentTypes)
}
