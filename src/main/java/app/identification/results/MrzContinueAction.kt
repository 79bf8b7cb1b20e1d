/*
 * Continue action for the MRZ step: it logs the press when a logging use case exists, then passes
 * the stored authentication result to the fragment's handler.
 */
package app.identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

internal class MrzContinueAction(
    private val authenticationResult: AuthenticationResultResponseInternal,
    private val fragment: GarveLioFragment
) : () -> Unit {

    override fun invoke() {
        fragment.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "mrzContinueButtonPressed"
        )
        fragment.handleAuthenticationResult(authenticationResult)
    }

}
