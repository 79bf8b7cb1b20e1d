package identity.ui

/**
 * Defined steps carry an Int title; undefined steps carry a preformatted string title.
 */
sealed class IdentificationStepUploadTextViewModel {
    data class IdentificationStepUploadTextViewModelStepIsDefined(val resTitle: Int) :
        IdentificationStepUploadTextViewModel()

    data class IdentificationStepUploadTextViewModelStepIsNotDefined(val customFormattedUnknownStepTitle: String) :
        IdentificationStepUploadTextViewModel()
}
