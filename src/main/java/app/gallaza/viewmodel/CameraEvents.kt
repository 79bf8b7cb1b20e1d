package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import app.camerasession.state.CameraSessionResult
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * Camera screen events: event carries the id of the step the activity switches to; nextPressed
 * and retakePressed are the result screen's buttons; imageResult is the captured image.
 */
internal class CameraEvents {
    val event = MutableLiveData<Event<String>>()
    val retakeEvent = MutableLiveData<Event<Boolean>>()
    val nextPressed = MutableLiveData<Boolean>()
    val retakePressed = MutableLiveData<Boolean>()
    val imageResult = MutableLiveData<CameraSessionResult.CameraSessionImageResultSize>()
}
