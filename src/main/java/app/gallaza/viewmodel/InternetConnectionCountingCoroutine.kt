package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import kotlinx.coroutines.delay

/**
 * Counts how long the connection stays lost while a capture screen is up (InternetConnectionMonitor
 * starts it on a lost network). Once it has been lost for five seconds with such a screen still
 * shown, the connection-stability popup is posted; a connection back earlier ends the count.
 */
internal suspend fun InternetConnectionCountingCoroutine(viewModel: GallazaFlowViewModel, activity: DIProvidingBaseActivity) {
    var lostMillis = 0L
    while (lostMillis < 5_000L) {
        delay(1_000L)
        if (viewModel.internetState.connectionLostEvent.value?.peekContent() != true) return
        lostMillis += 1_000L
    }
    if (activity.internetConnectionLostHandlingUseCase.hasFragment(activity.supportFragmentManager)) {
        viewModel.internetState.connectionStabilityEvent.postValue(Event(true))
    }
}
