/*
 * On a liveness enrollment error, posts the throwable, which may be null, on the error event, then
 * signals true on the finished subject.
 */
package faceauth2

import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

class LivenessEnrollmentErrorHandler(
    private val faceMatchLivenessViewModel: FaceAuthViewModel
)
    : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        data as Throwable?
        faceMatchLivenessViewModel.errorEvent.value = Event(data)
        faceMatchLivenessViewModel.handleAuthenticationCallbackUseCase.finishedSubject.onNext(true)
    }
}
