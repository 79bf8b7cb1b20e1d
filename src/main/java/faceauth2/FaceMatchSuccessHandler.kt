/*
 * Handles a successful face-matching response: it logs the finish, stores the attempts left and
 * the whole response, then passes the success and retry flags to the shared outcome routine.
 * Missing values count as 0 attempts, no success and no retry, so a response whose success is null
 * is treated as a failure.
 */
package faceauth2

import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.FaceMatchingAuthenticationResponse
import com.gallaza.gallazaSdk.faceauthentication.view.FaceAuthenticationActivity

class FaceMatchSuccessHandler(
    private val faceMatchLivenessViewModel: FaceAuthViewModel,
    private val activity: FaceAuthenticationActivity
)
    : (Any?) -> Unit{
    override fun invoke(data: Any?) {
        data as FaceMatchingAuthenticationResponse
        faceMatchLivenessViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - liveliness/authenticate/face-matching"
        )
        faceMatchLivenessViewModel.faceAuthenticationInfoStore.attemptsLeft = data.attemptsLeft ?: 0
        faceMatchLivenessViewModel.faceAuthenticationInfoStore.faceMatchingAuthenticationResponse = data
        FaceAuthViewModel.handleFaceAuthResult(faceMatchLivenessViewModel, activity, data.success?: false, data.canRetry?: false)
    }
}
