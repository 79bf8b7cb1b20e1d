package liveness

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import io.reactivex.rxjava3.core.Single

/** The liveness requests of face authentication: enrolling a face scan, or authenticating with one. */
interface LivenessUseCaseInterface {
    fun enrollUserLiveness(model: LivenessEnrollmentModel): Single<LivenessEnrollmentResponseModel>

    fun authenticate(body: FaceAuthenticationRequestBody): Single<LivenessAuthenticationResponse>
}
