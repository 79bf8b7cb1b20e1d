/*
 * Implements the liveness contract by passing each request straight to the FaceAuthenticationApi
 * client, with no mapping, retry or scheduling added.
 */
package liveness

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import io.reactivex.rxjava3.core.Single
import network.FaceAuthenticationApi

/** The face authentication's liveness requests, sent through its REST client. */
class LivenessUseCase(private val api: FaceAuthenticationApi) : LivenessUseCaseInterface {
    /**
     * Returns the client's Single unchanged, so its errors and threading are whatever the client
     * gives.
     */
    override fun enrollUserLiveness(model: LivenessEnrollmentModel): Single<LivenessEnrollmentResponseModel> =
        api.enrollUserLiveness(model)

    /**
     * The names differ here: authenticate calls the client's authenticateLiveness.
     */
    override fun authenticate(body: FaceAuthenticationRequestBody): Single<LivenessAuthenticationResponse> =
        api.authenticateLiveness(body)
}
