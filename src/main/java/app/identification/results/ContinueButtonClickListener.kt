/*
 * Click listener that logs a continue-button event under the GARVELIO tag when the fragment has a
 * logging use case, then hands the stored authentication result to the fragment.
 */
package app.identification.results

import android.view.View
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum

internal class ContinueButtonClickListener(
    private val authenticationResult: AuthenticationResultResponseInternal,
    private val fragment: GarveLioFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.loggingUseCase?.logEvent(
            GallazaLoggingTypeEnum.GARVELIO.tag,
            "continueButtonPressed"
        )
        // This runs even without logging, because the safe call above skips only the log.
        fragment.handleAuthenticationResult(authenticationResult)
    }
}
