package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * The connection state the activity shows (InternetConnectionMonitor): true on connectionLostEvent
 * when the network is lost, false when it is back; connectionStabilityEvent for an unstable one.
 */
internal class InternetState {
    val connectionLostEvent = MutableLiveData<Event<Boolean>>()
    val connectionStabilityEvent = MutableLiveData<Event<Boolean>>()
}
