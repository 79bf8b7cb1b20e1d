/*
 * Handles a liveness authentication response: it logs, stores the attempts left (0 when missing)
 * and the response, signals the finished subject, then runs the shared outcome routine.
 */
package faceauth2

import androidx.appcompat.app.AppCompatActivity
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse

class LivenessAuthSuccessHandler(
    private val faceMatchLivenessViewModel: FaceAuthViewModel,
    private val activity: AppCompatActivity
)
    : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as LivenessAuthenticationResponse
        faceMatchLivenessViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - liveliness/authenticate/v3"
        )

        faceMatchLivenessViewModel.faceAuthenticationInfoStore.attemptsLeft = data.attemptsLeft ?: 0
        faceMatchLivenessViewModel.faceAuthenticationInfoStore.livenessAuthenticationResponse = data

        faceMatchLivenessViewModel.handleAuthenticationCallbackUseCase.finishedSubject.onNext(true)

        // Elvis binds tighter than &&, so success is (success ?: false) && (matchLevel ?: false);
        // for example, success true with matchLevel null counts as a failure.
        FaceAuthViewModel.handleFaceAuthResult(faceMatchLivenessViewModel, activity, data.success?: false && data.matchLevel?: false, data.canRetry?: false)
    }
}
