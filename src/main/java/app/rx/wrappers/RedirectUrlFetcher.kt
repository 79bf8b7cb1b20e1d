/*
 * Builds a redirect URL request from the auth token in the current settings, logs that the request
 * started and returns the API call as a Single with retryWhenError applied. Nothing is sent until
 * the caller subscribes to the returned Single.
 */
package app.rx.wrappers

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.idenfycore.networking.models.responseBodies.URLResponse
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import app.settings.SettingsHolder
import app.session.CoroutineProvider
import io.reactivex.rxjava3.core.Single

internal class RedirectUrlFetcher(
    private val apiService: APIService,
    val rxJavaUtils: CoroutineProvider,
    val internalLoggingHandlerUseCase: GallazaInternalLoggingHandlerUseCase,
    val getNetworkingRequestBodies: SettingsHolder
) {

    fun fetchRedirectUrl(): Single<URLResponse> {
        // The token is read from settings on each call, so the next fetch uses whatever token the
        // settings hold at that moment.
        val requestBody = AuthTokenRequest(
            getNetworkingRequestBodies.settings.authToken,
        )
        // The start is logged when the Single is built, not when it is subscribed, so the entry
        // appears even if the Single is never subscribed.
        internalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/get/redirect-url"
        )

        return apiService.getRedirectUrlResponse(requestBody).retryWhenError(
            5,
            5L,
            false
        )
    }
}
