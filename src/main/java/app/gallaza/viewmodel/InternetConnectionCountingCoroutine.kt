package app.gallaza.viewmodel

import com.gallaza.gallazaSdk.core.presentation.view.DIProvidingBaseActivity
import com.gallaza.gallazaSdk.idenfycore.extensions.livedataextensions.Event
import kotlinx.coroutines.delay

/**
 * Counts while the connection stays lost on a capture screen (InternetConnectionMonitor starts it on
 * a lost network). Once the connection is back with such a screen still shown, the
 * connection-stability popup is posted (the monitor hides it 7 s later).
 */
internal suspend fun InternetConnectionCountingCoroutine(viewModel: GallazaFlowViewModel, activity: DIProvidingBaseActivity) {
    do {
        delay(1_000L)
    } while (viewModel.internetState.connectionLostEvent.value?.peekContent() == true)
    if (activity.internetConnectionLostHandlingUseCase.hasFragment(activity.supportFragmentManager)) {
        viewModel.internetState.connectionStabilityEvent.postValue(Event(true))
    }
}
