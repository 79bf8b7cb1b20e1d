/*
 * Sends a face matching request for the given body, authorised with a bearer header built from the
 * auth token in the current session settings.
 */
package app.dialog

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import io.reactivex.rxjava3.core.Single
import network.FaceAuthenticationApi
import gallaza.flow.SessionStore
import app.session.AuthHeaders

internal class FaceMatchingRepositoryImpl constructor(
    private val api: FaceAuthenticationApi,
    private val sessionProvider: SessionStore,
) : FaceMatchingUseCase {

    override fun faceMatch(body: FaceMatchingRequestBody): Single<FaceMatchingAuthenticationResponse> {
        // The token is read on every call, so a settings change in the session store applies to
        // the next match.
        val authToken = sessionProvider.getSettings().authToken
        val authHeader = AuthHeaders.bearerHeader(authToken)
        return api.authenticateFaceMatching(body, authHeader)
    }
}
