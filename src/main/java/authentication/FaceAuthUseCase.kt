package authentication

import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthToken
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceAuthenticationTokenTypeResponse
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity
import io.reactivex.rxjava3.core.Single
import network.FaceAuthenticationApi

/**
 * The face authentication's own requests, on its REST client. The token-info answer goes to the
 * caller's chain (MultiStepLambda fills the token info store); a captured face goes through the
 * activity's view model (matchFace), whose handlers post its events.
 */
class FaceAuthUseCase(private val api: FaceAuthenticationApi) : FaceAuthUseCaseInterface {
    override fun authenticate(token: FaceAuthToken): Single<FaceAuthenticationTokenTypeResponse> =
        api.tokenInfo(token)

    override fun invoke(activity: FaceAuthenticationActivity, photo: String, scanCode: String?) {
        activity.faceAuthenticationViewModel.matchFace(activity, photo, scanCode)
    }
}
