package app.camera

import cropping.ButtonsState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The enabled state of the camera screens' buttons. Screens push a new state into [states];
 * the camera view model follows [stateObservable], which replays the latest state.
 */
class CameraDataStateStore {
    val states: BehaviorSubject<ButtonsState> = BehaviorSubject.create()

    val stateObservable: Observable<ButtonsState> get() = states
}
