/*
 * Runs when the user continues after a document was not found. It logs the press, resets upload
 * status, then either moves the flow back or reports an error. If the view model reports attempts
 * left for the stored result, the back action resolved by the main view model's navigation use
 * case chooses one of three paths: document selection, country selection, or handing the result
 * back to the fragment. Otherwise a TOO_MANY_REATTEMPTS error is posted to the main view model.
 */
package app.identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaError
import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.garvelio.domain.models.HandleBackActionFromGarveLioEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import errors.ErrorMessageResolver

internal class DocNotFoundContinueAction(
    private val authenticationResult: AuthenticationResultResponseInternal,
    private val fragment: GarveLioFragment
) : () -> Unit {

    override fun invoke() {
        fragment.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "docNotFoundContinueButtonPressed"
        )
        // The reset comes before the attempt check, so it happens on both branches; the safe call
        // skips it when no controller is set.
        fragment.resultViewModel.uploadStatusController?.resetState()
        if (fragment.resultViewModel.hasAttemptsLeft(authenticationResult)) {
            val navigateFromGarveLioUseCase =
                fragment
                    .mainViewModel
                    .navigateFromGarveLioUseCase

            // Any enum value other than the three handled here falls to the empty else branch, so
            // the press then only logs and resets.
            when (navigateFromGarveLioUseCase.resolveBackAction()) {
                HandleBackActionFromGarveLioEnum.NavigateToDocumentSelection -> {
                    fragment
                        .mainViewModel
                        .navigation
                        .selectDocument
                        .value = Event(true)
                }

                HandleBackActionFromGarveLioEnum.NavigateToCountrySelection -> {
                    fragment
                        .mainViewModel
                        .showCountrySelection(true)
                }

                HandleBackActionFromGarveLioEnum.NavigateToCameraSession -> {
                    fragment.handleAuthenticationResult(authenticationResult)
                }

                else -> {
                    //do nothing
                }
            }
        } else {
            //no attempts left: report the too-many-reattempts error
            if (fragment.activity != null) {
                // The activity check guards requireActivity, which throws when the fragment has no
                // activity; without one, no error is posted at all.
                fragment.mainViewModel.postError(
                    GallazaError(
                        GallazaErrorResponse(
                            "TOO_MANY_REATTEMPTS",
                            ErrorMessageResolver.resolve(
                                fragment.requireActivity(),
                                "TOO_MANY_REATTEMPTS"
                            )
                        ), false
                    )
                )
            }
        }
    }

}
