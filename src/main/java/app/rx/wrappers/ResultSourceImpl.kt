/*
 * Performs one authentication-status request for a token the caller supplies. It logs the start,
 * posts the token as an AuthTokenRequest, applies retryWhenError to that call and maps the
 * response with AuthResultMapper2. Unlike ResultFetchCallable, it keeps no shared state and checks
 * no active flag.
 */
package app.rx.wrappers

import io.reactivex.rxjava3.core.Observable
import com.gallaza.gallazaSdk.SdkResponseModels.AutenticationResult.AuthenticationResultResponseInternal
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService

internal class ResultSourceImpl(
    val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
    val apiService: APIService
) : ResultSource {
    override fun fetchResult(token: String): Observable<AuthenticationResultResponseInternal> {
        // This runs when fetchResult is called, not when the returned Observable is subscribed.
        loggingUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "started - identification/get/result"
        )
        val body = AuthTokenRequest(token)
        val markedObservable = apiService.checkAuthenticationStatusObservable(body).toObservable()
            .retryWhenError(5, 5L, false)
        return markedObservable.map { AuthResultMapper2(it) }
    }
}
