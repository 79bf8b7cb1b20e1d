/*
 * On a liveness authentication error, signals true on the flow callback's finished subject, then
 * posts the throwable, which may be null, on the error event.
 */
package faceauth2

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class LivenessAuthErrorHandler(
    private val faceMatchLivenessViewModel: FaceAuthViewModel
)
    : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as Throwable?
        faceMatchLivenessViewModel.handleAuthenticationCallbackUseCase.finishedSubject.onNext(true)
        faceMatchLivenessViewModel.errorEvent.value = Event(data)
    }
}
