/*
 * Requests a liveness session token from the API with an auth token and turns the reply into a
 * SessionToken. The request is logged and the API method is called as soon as fetchSessionToken
 * runs. The retried response is only mapped when the returned Single is subscribed, and a missing
 * token becomes a SessionToken with an empty value.
 */
package liveness.flow

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.retryWhenError
import com.gallaza.gallazaSdk.idenfycore.networking.models.requestBodies.AuthTokenRequest
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessSessionTokenResponseDTO
import com.gallaza.gallazaSdk.logging.domain.GallazaInternalLoggingHandlerUseCase
import com.gallaza.gallazaSdk.networking.domain.utils.apiservies.APIService
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import session.SessionToken

class SessionTokenFetcher internal constructor(
    private val loggingUseCase: GallazaInternalLoggingHandlerUseCase,
    private val apiService: APIService,
) {

    /**
     * Callers must subscribe to the result to get a token. The log line is written even if nobody
     * ever subscribes.
     */
    fun fetchSessionToken(authToken: String): SingleMap<LivenessSessionTokenResponseDTO, SessionToken> {
        loggingUseCase.logEvent(GallazaLoggingTypeEnum.NETWORKREQEUST.tag, "started - liveliness/session-token/v3")
        val request = AuthTokenRequest(authToken)
        val response = apiService.getSessionTokenLiveness(request)

        // Maps the retried response to a session token, empty when none was returned
        return SingleMap(
            response.retryWhenError(5, 5L, false),
        ) { sessionTokenResponseDTO: LivenessSessionTokenResponseDTO ->
            if (sessionTokenResponseDTO.sessionToken != null) {
                SessionToken(sessionTokenResponseDTO.sessionToken)
            } else {
                SessionToken("")
            }
        }
    }
}
