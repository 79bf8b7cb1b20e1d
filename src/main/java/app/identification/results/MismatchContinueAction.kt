/*
 * Wraps a continue callback so each press first logs the mismatch-tags continue event under the
 * GARVELIO tag, if a logging use case exists, and then runs the callback.
 */
package app.identification.results

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

class MismatchContinueAction(
    private val fragment: GarveLioFragment,
    private val onContinue: () -> Unit,
) : (() -> Unit) {

    override fun invoke() {
        fragment.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "missMatchTagsFoundContinueButtonPressed"
        )
        onContinue()
    }
}
