package usecases

import io.reactivex.rxjava3.subjects.PublishSubject

/** The face-authentication flow's callback hand-off: signalled once a liveness request has finished. */
interface FlowCallbackUseCaseInterface {
    val finishedSubject: PublishSubject<Boolean>
}
