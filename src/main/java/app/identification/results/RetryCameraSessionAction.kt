/*
 * Retry action that logs nothing and only hands the stored authentication result back to the
 * fragment's handler.
 */
package app.identification.results

import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal

internal class RetryCameraSessionAction(
    private val authenticationResult: AuthenticationResultResponseInternal,
    private val fragment: GarveLioFragment
) : () -> Unit {

    override fun invoke() {
        fragment.handleAuthenticationResult(authenticationResult)
    }

}
