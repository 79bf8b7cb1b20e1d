/*
 * Handles a liveness enrollment response: it counts one attempt down in the store and builds an
 * authentication response from the enrollment flags and the new count. It then signals the
 * finished subject and runs the shared outcome routine on that built response.
 */
package faceauth2

import androidx.appcompat.app.AppCompatActivity
import com.gallaza.gallazaSdk.api.logging.GallazaLoggingTypeEnum
import com.gallaza.gallazaSdk.faceauthentication.domain.models.LivenessAuthenticationResponse
import com.gallaza.gallazaSdk.liveness.idcheck.domain.models.LivenessEnrollmentResponseModel

class LivenessEnrollmentSuccessHandler(
    private val faceMatchLivenessViewModel: FaceAuthViewModel,
    private val activity: AppCompatActivity
)
    : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as LivenessEnrollmentResponseModel
        faceMatchLivenessViewModel.gallazaInternalLoggingHandlerUseCase.logEvent(
            GallazaLoggingTypeEnum.NETWORKREQEUST.tag,
            "finished - liveliness/enrollment/v4"
        )
        // The decrement happens before the response is built, so both the count and the fourth
        // argument use the new value: 1 attempt left becomes 0, and the fourth argument is false.
        faceMatchLivenessViewModel.faceAuthenticationInfoStore.attemptsLeft--
        faceMatchLivenessViewModel.faceAuthenticationInfoStore.livenessAuthenticationResponse =
            LivenessAuthenticationResponse(data.wasProcessed ?: false, data.success ?: false,
            faceMatchLivenessViewModel.faceAuthenticationInfoStore.attemptsLeft,
            faceMatchLivenessViewModel.faceAuthenticationInfoStore.attemptsLeft > 0)
        faceMatchLivenessViewModel.handleAuthenticationCallbackUseCase.finishedSubject.onNext(true)

        // All three values are read back from the response stored just above, with a null field
        // counting as false.
        FaceAuthViewModel.handleFaceAuthResult(faceMatchLivenessViewModel, activity, faceMatchLivenessViewModel.faceAuthenticationInfoStore.livenessAuthenticationResponse?.success?: false && faceMatchLivenessViewModel.faceAuthenticationInfoStore.livenessAuthenticationResponse?.matchLevel?: false, faceMatchLivenessViewModel.faceAuthenticationInfoStore.livenessAuthenticationResponse?.canRetry?: false)
    }
}
