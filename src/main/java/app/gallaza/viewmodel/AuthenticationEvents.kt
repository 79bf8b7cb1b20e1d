package app.gallaza.viewmodel

import androidx.lifecycle.MutableLiveData
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event

/**
 * Any value on restartEvent makes the activity offer the restart-authentication dialog.
 */
internal class AuthenticationEvents {
    val restartEvent = MutableLiveData<Event<Boolean>>()
    /** Whether the authentication screen was started automatically; the results screen sets it back to false. */
    val authenticationStarted = MutableLiveData<Event<Boolean>>()
}
