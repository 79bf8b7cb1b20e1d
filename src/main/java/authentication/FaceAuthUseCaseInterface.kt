package authentication

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationTokenTypeResponse
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.reactivex.rxjava3.core.Single

/** The face-authentication requests of the face-auth view model. */
interface FaceAuthUseCaseInterface {
    /** Asks the backend what the face-authentication token allows ("facial-authentication/token-info"). */
    fun authenticate(token: FaceAuthToken): Single<FaceAuthenticationTokenTypeResponse>

    /** Sends the captured face [photo] (a base64 JPEG) for authentication. */
    operator fun invoke(activity: FaceAuthenticationActivity, photo: String, scanCode: String?)
}
