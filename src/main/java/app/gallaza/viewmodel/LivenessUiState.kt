package app.gallaza.viewmodel

import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The liveness screen's UI gate: canOpenLiveliness is true from the session token's arrival until a
 * scan ends; each ended scan posts true on lockUIAfterStart.
 */
class LivenessUiState {
    val lockUIAfterStart: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var canOpenLiveliness = false
}
