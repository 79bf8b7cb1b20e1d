package app.camera

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * What the face camera screen shows: the upload-from-gallery button (enabled), the captured
 * picture's preview, the auto-capture and face-detected signals, whether detection results are
 * blocked, and that the front-facing session is active. The screen resets the auto-capture and
 * face-detected signals to false when it pauses.
 */
class FaceCameraState {
    val uploadButtonLiveData = MutableLiveData<Boolean?>()
    val captureLiveData = MutableLiveData<Boolean?>()
    val autoCaptureLiveData = MutableLiveData<Boolean?>()
    val faceDetectedLiveData = MutableLiveData<Boolean?>()
    val blockedEvent = MutableLiveData<Event<Boolean>>()
    val frontFacingSessionActive = MutableLiveData<Event<Boolean>>()
    /** The face scan's progress, and whether the scan has finished. */
    var progress = 0
    var isFinished = false
}
