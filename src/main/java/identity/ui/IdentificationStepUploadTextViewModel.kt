/*
 * Upload screen title for a step, either an Int value or a custom formatted string.
 */
package identity.ui

sealed class IdentificationStepUploadTextViewModel {
    data class UploadStepTextDefined(val resTitle: Int) :
        IdentificationStepUploadTextViewModel()

    data class UploadStepTextNotDefined(val customFormattedUnknownStepTitle: String) :
        IdentificationStepUploadTextViewModel()
}
