/*
 * Decides whether an error response should lead to an immediate redirect.
 */
package navigation

import com.gallaza.gallazaSdk.SdkResponseModels.GallazaErrorResponse
import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2
import com.gallaza.gallazaSdk.api.models.ImmediateRedirectEnum
import com.gallaza.gallazaSdk.garvelio.domain.models.NavigationEnum

class ErrorNavigationPolicy(
    val settings: GallazaSettingsV2,
) {

    fun shouldRedirect(
        response: GallazaErrorResponse,
    ): Boolean {
        // A FULL immediate redirect setting overrides the error type, so every error redirects.
        if (settings.gallazaUISettingsV2.immediateRedirectEnum == ImmediateRedirectEnum.FULL) {
            return true
        }
        // Identifiers map to navigation cases: TOKEN_NOT_VALID, for example, becomes
        // SESSION_EXPIRED and redirects, while any unknown identifier becomes ERROR and does not.
        val navigationAction = when (response.identifier) {
            "TOO_MANY_REATTEMPTS" -> NavigationEnum.TOO_MANY_ATTEMPTS
            "ASSERTION_ERROR", "TOKEN_NOT_VALID" -> NavigationEnum.SESSION_EXPIRED
            else -> NavigationEnum.ERROR
        }
        return when (navigationAction) {
            NavigationEnum.SESSION_EXPIRED -> true
            NavigationEnum.TOO_MANY_ATTEMPTS -> true
            NavigationEnum.ERROR -> false
        }
    }
}
