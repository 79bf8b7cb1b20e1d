package network

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationTokenTypeResponse
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingRequestBody
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import com.gallaza.gallazaSdk.liveness.idcheck.data.models.LivenessEnrollmentModel
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/** The backend routes of a face authentication session (the activity's own REST client). */
interface FaceAuthenticationApi {
    /** The user left the face authentication; the token carries the SDK's info headers. */
    @Headers("Content-Type: application/json")
    @POST("liveliness/authenticate/cancel")
    fun cancelFaceAuthentication(@Body faceAuthToken: FaceAuthToken): Single<ResponseBody>

    /** The face authentication ended with an error. */
    @Headers("Content-Type: application/json")
    @POST("liveliness/authenticate/error")
    fun errorFaceAuthentication(@Body faceAuthToken: FaceAuthToken): Single<ResponseBody>

    /** Matches the photo against the enrolled face; the session token goes in the Authorization header. */
    @Headers("Content-Type: application/json")
    @POST("liveliness/authenticate/face-matching")
    fun authenticateFaceMatching(
        @Body body: FaceMatchingRequestBody,
        @Header("Authorization") auth: String,
    ): Single<FaceMatchingAuthenticationResponse>

    /** Enrolls the face scan of a liveness session. */
    @Headers("Content-Type: application/json")
    @POST("liveliness/enrollment/v4")
    fun enrollUserLiveness(@Body body: LivenessEnrollmentModel): Single<LivenessEnrollmentResponseModel>

    /** Authenticates with the face scan of a liveness session. */
    @Headers("Content-Type: application/json")
    @POST("liveliness/authenticate/v3")
    fun authenticateLiveness(@Body body: FaceAuthenticationRequestBody): Single<LivenessAuthenticationResponse>

    /** What kind of face authentication the token opens (type, method, environment, detection types). */
    @Headers("Content-Type: application/json")
    @POST("facial-authentication/token-info")
    fun tokenInfo(@Body faceAuthToken: FaceAuthToken): Single<FaceAuthenticationTokenTypeResponse>
}
