package app.gallaza.viewmodel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.camerasession.state.CameraSessionState
import app.camerasession.state.ValidationResult
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * Step and liveness results for the in-process results handler. The activity adds stepResult and
 * livenessResult as sources of the two mediators and shows their dialogs from the mediators.
 */
internal class InProcessResults {
    val activityEvent = MutableLiveData<Event<Boolean>>()
    val stepResult = MutableLiveData<CameraSessionState>()
    val stepResultEvents = MediatorLiveData<CameraSessionState>()
    val livenessResult = MutableLiveData<ValidationResult>()
    val livenessResultEvents = MediatorLiveData<ValidationResult>()
}
