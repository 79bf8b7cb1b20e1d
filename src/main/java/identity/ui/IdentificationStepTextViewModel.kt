/*
 * Describes how a step's title and description are supplied: as Int values, as ready strings for
 * additional steps, or with a custom formatted title.
 */
package identity.ui

sealed class IdentificationStepTextViewModel {
    data class StepTextDefined(val resTitle : Int, var resDescriptionFullPart : Int) :
        IdentificationStepTextViewModel()
    data class AdditionalStepTextDefined(val resTitle : String, val resDescriptionFullPart : String) :
        IdentificationStepTextViewModel()
    data class StepTextNotDefined(val customFormattedUnknownStepTitle: String,val customFormattedUnknownStepDescription:Int):
        IdentificationStepTextViewModel()
}
